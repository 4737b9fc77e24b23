package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.util.SylkConstants;
import com.honeywell.sylkdevice.util.SylkUtil;

import java.util.List;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.rpc.NiagaraRpc;
import javax.baja.rpc.Transport;
import javax.baja.rpc.TransportType;
import javax.baja.sys.BEnum;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.BUnit;

/**
 * CO2 Parameter
 */
@NiagaraType
@NiagaraProperty(
  name = "icon",
  type = "BIcon",
  defaultValue = "BIcon.make(SylkConstants.ICON_DIR + \"CO2.png\")",
  flags = 5
)
@NiagaraProperty(
  name = "tR5XConfig",
  type = "BTR5XCO2ParamAdditionalConfig",
  defaultValue = "new BTR5XCO2ParamAdditionalConfig()"
)
public class BCO2Param extends BSylkSensorParam implements BITR4XConfig, ISylkAlarmSupport, ITr50DynamicOffsetOffsetSupport, BITR50Config, BITR505XConfig
{

  public static final Property icon = newProperty(5, BIcon.make(decode("")), null);

  public BIcon getIcon() { return (BIcon)get(icon); }
  public void setIcon(BIcon v) { set(icon, v, null); }

  /** Slot for the {@code tR5XConfig} property.
   * @see #getTR5XConfig
   * @see #setTR5XConfig
   */
  public static final Property tR5XConfig = newProperty(0, new BTR5XCO2ParamAdditionalConfig(), null);

  /**
   * Get the tR5XConfig property.
   * @see #tR5XConfig
   */
  public BTR5XCO2ParamAdditionalConfig getTR5XConfig() { return (BTR5XCO2ParamAdditionalConfig)get(tR5XConfig); }

  /**
   * Set the tR5XConfig property.
   * @see #tR5XConfig
   */
  public void setTR5XConfig(BTR5XCO2ParamAdditionalConfig v) { set(tR5XConfig, v, null); }

  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCO2Param.class);

  /*+ ------------------------------------------------------------
      END GENERATED CODE
    ------------------------------------------------------------ +*/

  /**
   * Adds the unit facet to the out slot.
   */
  @Override
  public BFacets getSlotFacets(Slot slot)
  {
    BFacets facet = super.getSlotFacets(slot);
    if (BSylkOutputParam.OUT.getName().equals(slot.getName()))
    {
      facet = BFacets.make(facet, BFacets.make(UNIT_FACET, BUnit.getUnit(OUT_UNIT_NAME)));
    }
    return facet;
  }
  
  @Override
  @NiagaraRpc (permissions = "RWI",
		       transports = {@Transport (type = TransportType.web), @Transport (type = TransportType.box)})
  public String getUnitsFromSylkOut(Context cx)
  {
    return UNITS_FROM_SYLK_OUT;
  }
  
  @Override
  public boolean isAlarmEnable()
  {
    return getAlarmLimitEnable().getOrdinal() != 1;
  }

  @Override
  public int getAlarmHighLimit()
  {
    return getTR5XConfig().getAlarmHighLimit();
  }

  @Override
  public int getAlarmTimeDelay()
  {
    return getTR5XConfig().getAlarmTimeDelay();
  }

  @Override
  public BEnum getAlarmLimitEnable()
  {
    return getTR5XConfig().getAlarmLimitEnable();
  }

  @Override
  public int getAlarmDeadband()
  {
    return getTR5XConfig().getAlarmDeadband();
  }

  @Override
  public int getAlarmHighHighLimit()
  {
    return getTR5XConfig().getAlarmHighHighLimit();
  }

  @Override
  public int getAlarmLowLimit()
  {
    return SylkConstants.DEFAULT_VALUE;
  }

  @Override
  public int getAlarmLowLowLimit()
  {
    return SylkConstants.DEFAULT_VALUE;
  }

  @Override
  public Property getAlarmLowerBoundary()
  {
    return BTR5XCO2ParamAdditionalConfig.alarmHighLimitFromSylkParam;
  }

  @Override
  public Property getAlarmHighBoundary()
  {
    return BTR5XCO2ParamAdditionalConfig.alarmHighHighLimitFromSylkParam;
  }

  @Override
  public int getSensorIndex()
  {
    return 2;
  }

  @Override
  public boolean tr50DynamicOffsetEnabled()
  {
    return SylkUtil.isOrdResolved(getTR5XConfig().getSensorOffsetFromSylkParam());
  }
  
  @Override
  public BOrd getTr50DynamicOffset()
  {
    return getTR5XConfig().getSensorOffsetFromSylkParam();
  }
  
  @Override
  public boolean tr50DynamicAlarmDeadbandEnabled() {
	  return SylkUtil.isOrdResolved(getTR5XConfig().getAlarmDeadbandFromSylkParam());
  }
  
  @Override
  public boolean tr50DynamicAlarmTimeDelayEnabled() {
	  return SylkUtil.isOrdResolved(getTR5XConfig().getAlarmTimeDelayFromSylkParam());
  }
  
  @Override
  protected List<String> doValidate() 
  {
    List<String> errorList = super.doValidate();
    errorList.addAll(getTR5XConfig().doValidate());
    return errorList;
  }
  
  @Override
  public int getTr50SylkParamPvid(Slot slot)
  {
    return getTR5XConfig().getSlotFacets(slot).geti(FROM_SYLK_PVID_FACET, -1);
  }
  
  @Override
  public int getTr50HostParamPvid(Slot slot)
  {
    return getTR5XConfig().getSlotFacets(slot).geti(TO_SYLK_PVID_FACET, -1);
  }

  /**
   * Restores a masked string constant of this class.
   */
  private static String decode(String masked)
  {
    char[] chars = masked.toCharArray();
    for (int i = 0; i < chars.length; i++)
    {
      int mask;
      switch (i % 5)
      {
        case 0:
          mask = 28;
          break;
        case 1:
          mask = 43;
          break;
        case 2:
          mask = 123;
          break;
        case 3:
          mask = 98;
          break;
        default:
          mask = 87;
          break;
      }
      chars[i] = (char)(chars[i] ^ mask);
    }
    return new String(chars).intern();
  }

  //////////////////////////////////////
  // Constants
  /////////////////////////////////////
  private static final String UNITS_FROM_SYLK_OUT = decode("");
  private static final String FROM_SYLK_PVID_FACET = decode("\u006f\u0052\u0017\u0009\u0007\u006a\u0042\u001f");
  private static final String TO_SYLK_PVID_FACET = decode("\u0074\u0044\u0008\u0016\u0007\u006a\u0042\u001f");
  private static final String OUT_UNIT_NAME = decode("");
  private static final String UNIT_FACET = decode("");
}
