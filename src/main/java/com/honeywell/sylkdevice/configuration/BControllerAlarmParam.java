package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.enums.BParamSendIntervalEnum;
import com.honeywell.sylkdevice.enums.BParameterDecimalsEnum;
import com.honeywell.sylkdevice.enums.BTenantReadParamPermissionsEnum;
import com.honeywell.sylkdevice.util.SylkConstants;
import com.honeywell.sylkdevice.util.SylkUtil;

import java.util.ArrayList;
import java.util.List;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BFloat;
import javax.baja.sys.BIcon;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperty(
  name = "sylkParameter",
  type = "",
  defaultValue = "BOrd.DEFAULT"
)
@NiagaraProperty(
  name = "paramPermissions",
  type = "BEnum",
  defaultValue = "BTenantReadParamPermissionsEnum.DEFAULT",
  flags = 4,
  override = true
)
@NiagaraProperty(
  name = "category",
  type = "String",
  defaultValue = "Category",
  flags = 12,
  override = true
)
@NiagaraProperty(
  name = "pollInterval",
  type = "BParamSendIntervalEnum",
  defaultValue = "BParamSendIntervalEnum.DEFAULT",
  flags = 13,
  override = true
)
@NiagaraProperty(
  name = "enumerated",
  type = "boolean",
  defaultValue = "false",
  flags = 5,
  facets = @Facet (value = "BFacets.make(BFacets.make(SylkConstants.TRUE_TEXT,SylkConstants.YES_TEXT), BFacets.make(SylkConstants.FALSE_TEXT, SylkConstants.NO_TEXT))"),
  override = true
)
@NiagaraProperty(
  name = "enumDefinition",
  type = "BFacets",
  defaultValue = "BFacets.make(BFacets.RANGE,BEnumRange.DEFAULT)",
  flags = 5,
  override = true
)
@NiagaraProperty(
  name = "defaultEnumValue",
  type = "BDynamicEnum",
  defaultValue = "BDynamicEnum.DEFAULT",
  flags = 5,
  override = true
)
@NiagaraProperty(
  name = "numberOfDecimals",
  type = "BEnum",
  defaultValue = "BParameterDecimalsEnum.DEFAULT",
  flags = 5,
  override = true
)
@NiagaraProperty(
  name = "selectLabelsToShowOnScreen",
  type = "BSylkDeviceLabelDisplayConfig",
  defaultValue = "new BSylkDeviceLabelDisplayConfig()",
  flags = 5,
  override = true
)
@NiagaraProperty(
  name = "enableFD",
  type = "boolean",
  defaultValue = "false",
  flags = 4,
  facets = @Facet (value = "BFacets.make(BFacets.make(SylkConstants.TRUE_TEXT,SylkConstants.YES_TEXT), BFacets.make(SylkConstants.FALSE_TEXT, SylkConstants.NO_TEXT))"),
  override = true
)
@NiagaraProperty(
  name = "senDelta",
  type = "double",
  defaultValue = "0.5",
  flags = 5,
  facets = {
    @Facet (name = "BFacets.MIN", value = "BFloat.make(0)"),
    @Facet (name = "BFacets.MAX", value = "BFloat.make(9999)")
  },
  override = true
)
@NiagaraProperty(
  name = "senDeltaNote",
  defaultValue = "",
  type = "BString",
  flags = 5,
  facets = {
    @Facet (name = "BFacets.MULTI_LINE", value = "BBoolean.TRUE")
  },
  override = true
)
@NiagaraProperty(
  name = "icon",
  type = "BIcon",
  flags = 5,
  defaultValue = "BIcon.make(SylkConstants.ICON_DIR + \"ControllerAlarm.png\")"
)
public class BControllerAlarmParam
  extends BValueFromControllerParam
{
  public static final Property sylkParameter = newProperty(0, BOrd.DEFAULT, null);

  public BOrd getSylkParameter() { return (BOrd)get(sylkParameter); }
  public void setSylkParameter(BOrd v) { set(sylkParameter, v, null); }

  public static final Property paramPermissions = newProperty(4, BTenantReadParamPermissionsEnum.DEFAULT, null);

  public static final Property category = newProperty(12, decode(""), null);

  public static final Property pollInterval = newProperty(13, BParamSendIntervalEnum.DEFAULT, null);

  public static final Property enumerated = newProperty(5, false,
    BFacets.make(BFacets.make(decode(""), SylkConstants.YES_TEXT), BFacets.make(decode(""), SylkConstants.NO_TEXT)));

  public static final Property enumDefinition = newProperty(5, BFacets.make(decode(""), BEnumRange.DEFAULT), null);

  public static final Property defaultEnumValue = newProperty(5, BDynamicEnum.DEFAULT, null);

  public static final Property numberOfDecimals = newProperty(5, BParameterDecimalsEnum.DEFAULT, null);

  public static final Property selectLabelsToShowOnScreen = newProperty(5, new BSylkDeviceLabelDisplayConfig(), null);

  public static final Property enableFD = newProperty(4, false,
    BFacets.make(BFacets.make(decode(""), SylkConstants.YES_TEXT), BFacets.make(decode(""), SylkConstants.NO_TEXT)));

  public static final Property senDelta = newProperty(5, 0.5,
    BFacets.make(BFacets.make(decode(""), BFloat.make(0.0F)), BFacets.make(decode(""), BFloat.make(9999.0F))));

  public static final Property senDeltaNote = newProperty(5, "", BFacets.make(decode(""), BBoolean.TRUE));

  public static final Property icon = newProperty(5, BIcon.make(decode("")), null);

  @Override
  public BIcon getIcon() { return (BIcon)get(icon); }
  @Override
  public void setIcon(BIcon v) { set(icon, v, null); }

  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BControllerAlarmParam.class);

  /*+ ------------------------------------------------------------
      END GENERATED CODE
    ------------------------------------------------------------ +*/

  @Override
  public void changed(Property property, Context context)
  {
    if (!(Sys.isStation() && BSylkDevice.isParantSylkParamAndRunning(this)))
    {
      return;
    }
    if (context instanceof PollFromWallModuleContext)
    {
      return;
    }
    if (!Sys.atSteadyState())
    {
      return;
    }
    super.changed(property, context);

    if (SylkUtil.getSylkContainer(this) == null)
    {
      return;
    }
    BSylkParam sylkParam = BSylkDevice.getSylkParam(this);
    if (sylkParam == null)
    {
      return;
    }

    sylkParam.validateSylkParam();
    if (property == sylkParameter)
    {
      SylkUtil.changeToHandleOrdFromSlotpathOrd(this, sylkParameter, new PollFromWallModuleContext());
    }// end if
  }

  /**
   * Returns a list with the errors or an empty list if the configuration is valid.
   */
  @Override
  public List<String> doValidate()
  {
    List<String> errorList = new ArrayList<>();
    if ((null == getSylkParameterOrd()) || getSylkParameterOrd().isNull())
    {
      return errorList;
    }
  
    errorList.addAll(SylkUtil.isValidSylkSensorParamForControllerAlarm(getSylkParameterOrd().getOrd(), this, controllerAlarmKey));
    return errorList;
  }
  
  //////////////////////////////////////
  // Access
  /////////////////////////////////////
  
  public BOrd getSylkParameterOrd()
  {
    return SylkUtil.getSylkParamOrd(SylkUtil.getSylkContainer(this), getSylkParameter());
  }

  /**
   * Restores a masked string constant of this class.
   */
  private static String decode(String masked)
  {
    char[] chars = masked.toCharArray();
    if (chars.length == 1)
    {
      chars[0] ^= 0x35;
    }
    for (int i = 0; i < chars.length; i++)
    {
      int mask;
      switch (i % 5)
      {
        case 0:
          mask = 74;
          break;
        case 1:
          mask = 114;
          break;
        case 2:
          mask = 54;
          break;
        case 3:
          mask = 16;
          break;
        default:
          mask = 53;
          break;
      }
      chars[i] = (char)(chars[i] ^ mask);
    }
    return new String(chars).intern();
  }

  //////////////////////////////////////
  // Constants
  /////////////////////////////////////
  private static final String controllerAlarmKey = decode("\u0009\u001d\u0058\u0064\u0047\u0025\u001e\u005a\u0075\u0047\u006a\u0013\u005a\u0071\u0047\u0027\u0048\u0016");
}
