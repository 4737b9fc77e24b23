package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.BISylkContainer;
import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.enums.BParameterDecimalsEnum;
import com.honeywell.sylkdevice.util.SylkConstants;
import com.honeywell.sylkdevice.util.SylkDeviceLexicon;
import com.honeywell.sylkdevice.util.SylkDeviceLogger;
import com.honeywell.sylkdevice.util.SylkUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BValueFromControllerParam is an input parameter whose value comes from the controller.
 * It can be enumerated and supports displaying the data with desired decimals on the screen.
 *
 * @see BITR7XConfig
 *
 * @see BITR50Config
 *
 * @see BITR505XConfig
 */
@NiagaraType
@NiagaraProperties({
    @NiagaraProperty(
        name = "icon",
        type = "BIcon",
        defaultValue = "BIcon.make(SylkConstants.ICON_DIR + \"ValueFromController.png\")",
        flags = 5
    ),
    @NiagaraProperty(
        name = "enumerated",
        type = "boolean",
        defaultValue = "false",
        facets = @Facet("BFacets.make(BFacets.make(SylkConstants.TRUE_TEXT,SylkConstants.YES_TEXT), BFacets.make(SylkConstants.FALSE_TEXT, SylkConstants.NO_TEXT))")
    ),
    @NiagaraProperty(
        name = "enumDefinition",
        type = "BFacets",
        defaultValue = "BFacets.make(BFacets.RANGE,BEnumRange.DEFAULT)"
    ),
    @NiagaraProperty(
        name = "defaultEnumValue",
        type = "BDynamicEnum",
        defaultValue = "BDynamicEnum.DEFAULT"
    ),
    @NiagaraProperty(
        name = "numberOfDecimals",
        type = "BEnum",
        defaultValue = "BParameterDecimalsEnum.DEFAULT"
    ),
    @NiagaraProperty(
        name = "selectLabelsToShowOnScreen",
        type = "BSylkDeviceLabelDisplayConfig",
        defaultValue = "new BSylkDeviceLabelDisplayConfig()"
    )
})

public class BValueFromControllerParam extends BSylkInputParam
    implements BITR7XConfig, BITR50Config, BITR505XConfig {

  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  /**
   * Slot for the <code>icon</code> property.
   * 
   * @see #getIcon
   * @see #setIcon
   */
  public static final Property icon = newProperty(5,
      BIcon.make(decodeChars(prepareChars(""))), null);

  /**
   * Get the <code>icon</code> property.
   * 
   * @see #icon
   */
  public BIcon getIcon() {
    return (BIcon) get(icon);
  }

  /**
   * Set the <code>icon</code> property.
   * 
   * @see #icon
   */
  public void setIcon(BIcon v) {
    set(icon, v, null);
  }

  /**
   * Slot for the <code>enumerated</code> property.
   * 
   * @see #getEnumerated
   * @see #setEnumerated
   */
  public static final Property enumerated = newProperty(0, false, BFacets.make(
      BFacets.make(decodeChars(prepareChars("")), SylkConstants.YES_TEXT),
      BFacets.make(decodeChars(prepareChars("")), SylkConstants.NO_TEXT)));

  /**
   * Get the <code>enumerated</code> property.
   * 
   * @see #enumerated
   */
  public boolean getEnumerated() {
    return getBoolean(enumerated);
  }

  /**
   * Set the <code>enumerated</code> property.
   * 
   * @see #enumerated
   */
  public void setEnumerated(boolean v) {
    setBoolean(enumerated, v, null);
  }

  /**
   * Slot for the <code>enumDefinition</code> property.
   * 
   * @see #getEnumDefinition
   * @see #setEnumDefinition
   */
  public static final Property enumDefinition = newProperty(0, BFacets.make(
      decodeChars(prepareChars("\u003b\u000e\r\u001d\u007e")),
      BEnumRange.DEFAULT),
      null);

  /**
   * Get the <code>enumDefinition</code> property.
   * 
   * @see #enumDefinition
   */
  public BFacets getEnumDefinition() {
    return (BFacets) get(enumDefinition);
  }

  /**
   * Set the <code>enumDefinition</code> property.
   * 
   * @see #enumDefinition
   */
  public void setEnumDefinition(BFacets v) {
    set(enumDefinition, v, null);
  }

  /**
   * Slot for the <code>defaultEnumValue</code> property.
   * 
   * @see #getDefaultEnumValue
   * @see #setDefaultEnumValue
   */
  public static final Property defaultEnumValue = newProperty(0, BDynamicEnum.DEFAULT,
      null);

  /**
   * Get the <code>defaultEnumValue</code> property.
   * 
   * @see #defaultEnumValue
   */
  public BDynamicEnum getDefaultEnumValue() {
    return (BDynamicEnum) get(defaultEnumValue);
  }

  /**
   * Set the <code>defaultEnumValue</code> property.
   * 
   * @see #defaultEnumValue
   */
  public void setDefaultEnumValue(BDynamicEnum v) {
    set(defaultEnumValue, v, null);
  }

  /**
   * Slot for the <code>numberOfDecimals</code> property.
   * 
   * @see #getNumberOfDecimals
   * @see #setNumberOfDecimals
   */
  public static final Property numberOfDecimals = newProperty(0, BParameterDecimalsEnum.DEFAULT,
      null);

  /**
   * Get the <code>numberOfDecimals</code> property.
   * 
   * @see #numberOfDecimals
   */
  public BEnum getNumberOfDecimals() {
    return (BEnum) get(numberOfDecimals);
  }

  /**
   * Set the <code>numberOfDecimals</code> property.
   * 
   * @see #numberOfDecimals
   */
  public void setNumberOfDecimals(BEnum v) {
    set(numberOfDecimals, v, null);
  }

  /**
   * Slot for the <code>selectLabelsToShowOnScreen</code> property.
   * 
   * @see #getSelectLabelsToShowOnScreen
   * @see #setSelectLabelsToShowOnScreen
   */
  public static final Property selectLabelsToShowOnScreen = newProperty(0, new BSylkDeviceLabelDisplayConfig(),
      null);

  /**
   * Get the <code>selectLabelsToShowOnScreen</code> property.
   * 
   * @see #selectLabelsToShowOnScreen
   */
  public BSylkDeviceLabelDisplayConfig getSelectLabelsToShowOnScreen() {
    return (BSylkDeviceLabelDisplayConfig) get(selectLabelsToShowOnScreen);
  }

  /**
   * Set the <code>selectLabelsToShowOnScreen</code> property.
   * 
   * @see #selectLabelsToShowOnScreen
   */
  public void setSelectLabelsToShowOnScreen(BSylkDeviceLabelDisplayConfig v) {
    set(selectLabelsToShowOnScreen, v, null);
  }

  @Override
  public Type getType() {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BValueFromControllerParam.class);

  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  @Override
  public void started() throws Exception {
    super.started();

    BISylkContainer container = SylkUtil.getSylkContainer(this);
    boolean customSendIntervalEnabled = null != container && container.isCustomDefinedSendIntervalEnabled();

    if (customSendIntervalEnabled) {
      clearSendFlags();
    }
  }

  // Clears the hidden and read-only flags of the send settings.
  private void clearSendFlags() {
    int pollIntervalflag = getFlags(pollInterval);
    pollIntervalflag = pollIntervalflag & ~Flags.HIDDEN & ~Flags.READONLY;
    setFlags(pollInterval, pollIntervalflag);

    int senDeltaflag = getFlags(senDelta);
    senDeltaflag = senDeltaflag & ~Flags.HIDDEN & ~Flags.READONLY;
    setFlags(senDelta, senDeltaflag);

    int senDeltaNoteflag = getFlags(senDeltaNote);
    senDeltaNoteflag = senDeltaNoteflag & ~Flags.HIDDEN;
    setFlags(senDeltaNote, senDeltaNoteflag);

    int enableFDflag = getFlags(enableFD);
    enableFDflag = enableFDflag & ~Flags.HIDDEN & ~Flags.READONLY;
    setFlags(enableFD, enableFDflag);
  }

  @Override
  public void atSteadyState() throws Exception {
    super.atSteadyState();
    BISylkContainer container = SylkUtil.getSylkContainer(this);
    if (null == container) {
      return;
    }
    if (null != get(STRINGS[5])) {
      BValue value = get(STRINGS[6]);
      if (value instanceof BEnumRange) {
        setEnumDefinition(BFacets.make(STRINGS[7], (BEnumRange) value));
        remove(STRINGS[4]);
      }
    }
    if (null != get(STRINGS[11])) {
      remove(STRINGS[9]);
    }
    if (null != get(STRINGS[10])) {
      remove(STRINGS[8]);
    }
  }

  @Override
  public void changed(Property p, Context cx) {
    super.changed(p, cx);
    if (!Sys.atSteadyState()) {
      return;
    }

    if (Sys.isStation() && BSylkDevice.isParantSylkParamAndRunning(this)) {
      if (p == enumDefinition) {
        List<String> errList = SylkUtil.validateEnumRange(this,
            (BEnumRange) getEnumDefinition().get(STRINGS[14]));
        if (errList.isEmpty()) {
          BEnumRange supportedEnumRange = SylkUtil.getEnumRangeInSylkSupportedCharector(
              (BEnumRange) getEnumDefinition().get(STRINGS[13]));
          setEnumDefinition(BFacets.make(STRINGS[12], supportedEnumRange));
          if (SylkUtil.isDefaultEnumOrdinalWithinEnumRange(
              (BEnumRange) getEnumDefinition().get(STRINGS[15]), getDefaultEnumValue().getOrdinal())) {
            setDefaultEnumValue(BDynamicEnum.make(getDefaultEnumValue().getOrdinal(), supportedEnumRange));
            if (BSylkParam.alternateFlow) {
              setDefaultEnumValue(BDynamicEnum.make(supportedEnumRange.getOrdinals()[0], supportedEnumRange));
            }
          } else {
            setDefaultEnumValue(BDynamicEnum.make(supportedEnumRange.getOrdinals()[0], supportedEnumRange));
          }
          validateSylkParam();
        }
      }
    }
  }

  @Override
  public List<String> doValidate() {
    List<String> errorList = new ArrayList<>();
    if (getEnumerated()) {
      errorList.addAll(validateEnumSettings());
    }
    return errorList;
  }

  private List<String> validateEnumSettings() {
    List<String> errorList = new ArrayList<>();
    BSylkDevice module = BSylkDevice.getSylkDeviceFromSylkParam(this);
    if (null == module) {
      return errorList;
    }
    try {
      BEnumRange enumRange = (BEnumRange) getEnumDefinition().get(STRINGS[0]);
      if (!SylkUtil.isDefaultEnumOrdinalWithinEnumRange(enumRange, getDefaultEnumValue().getOrdinal())) {
        errorList.add(SylkDeviceLexicon.getLexicon().getText(STRINGS[2],
            SylkUtil.getUnescapedStringArray(new String[] { getName(), getHandleOrd().toString(), module.getName() })));
      }
      List<String> rangeErrors = SylkUtil.validateEnumRange(this,
          (BEnumRange) getEnumDefinition().get(STRINGS[1]));
      for (String error : rangeErrors) {
        errorList.add(error);
        if (BSylkParam.alternateFlow) {
          break;
        }
      }
    } catch (Exception e) {
      SylkDeviceLogger.getLogger().log(Level.SEVERE, e.getMessage(), e);
      errorList.add(SylkDeviceLexicon.getLexicon().getText(STRINGS[3],
          SylkUtil.getUnescapedStringArray(new String[] { getName(), getHandleOrd().toString(), module.getName() })));
    }
    return errorList;
  }

  private static final String[] STRINGS = new String[] {
      decodeChars(prepareChars("\u003b\u000e\r\u001d\u007e")), decodeChars(prepareChars("\u003b\u000e\r\u001d\u007e")),
      decodeChars(prepareChars("\u002d\n\u0005\u001b\u006e\u0025\u001b\u0026\u0014\u006e\u0024\u0020\u0016\u000e\u0054\u002f\u003d\u0002\u0014\u007c\u002c")), decodeChars(prepareChars("\u002c\u0001\u0016\u0017\u004d\u0028\u0003\n\u001e\u007a\u003d\u0006\u000c\u0014\u005d\u0028\u0006\u000f\u001f\u007f")),
      decodeChars(prepareChars("")), decodeChars(prepareChars("")),
      decodeChars(prepareChars("")), decodeChars(prepareChars("")),
      decodeChars(prepareChars("")), decodeChars(prepareChars("")),
      decodeChars(prepareChars("")), decodeChars(prepareChars("")),
      decodeChars(prepareChars("\u003b\u000e\r\u001d\u007e")), decodeChars(prepareChars("\u003b\u000e\r\u001d\u007e")),
      decodeChars(prepareChars("\u003b\u000e\r\u001d\u007e")), decodeChars(prepareChars("\u003b\u000e\r\u001d\u007e")) };

  // A one-character string carries an extra mask on its only character.
  private static char[] prepareChars(String s) {
    char[] chars = s.toCharArray();
    if (chars.length == 1) {
      chars[0] ^= 0x1b;
    }
    return chars;
  }

  // The strings above are stored masked; this restores their text.
  private static String decodeChars(char[] chars) {
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 73;
          break;
        case 1:
          key = 111;
          break;
        case 2:
          key = 99;
          break;
        case 3:
          key = 122;
          break;
        default:
          key = 27;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
