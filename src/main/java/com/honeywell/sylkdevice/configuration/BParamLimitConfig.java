package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.BISylkContainer;
import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.BTR7XSylkDevice;
import com.honeywell.sylkdevice.util.SylkDeviceLexicon;
import com.honeywell.sylkdevice.util.SylkDeviceLogger;
import com.honeywell.sylkdevice.util.SylkUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComplex;
import javax.baja.sys.BDouble;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraProperties
({
  @NiagaraProperty(
    name = "lowLimitFromSylkParam",
    type = "",
    defaultValue = "BOrd.DEFAULT"
  ),
  @NiagaraProperty(
    name = "highLimitFromSylkParam",
    type = "",
    defaultValue = "BOrd.DEFAULT"
  ),
  @NiagaraProperty(
    name = "lowLimit",
    type = "float",
    defaultValue = "0",
    facets = {@Facet("BFacets.make(BFacets.make(\"min\",BDouble.make(-999)), BFacets.make(\"max\", BDouble.make(9999), \"precision\", BInteger.make(2)))")}
  ),
  @NiagaraProperty(
    name = "highLimit",
    type = "float",
    defaultValue = "9999",
    facets = @Facet("BFacets.make(BFacets.make(\"min\",BDouble.make(-999)), BFacets.make(\"max\", BDouble.make(9999), \"precision\", BInteger.make(2)))")
  )
})
@NiagaraType
public class BParamLimitConfig extends BSylkComponent
{



  public static final Property lowLimitFromSylkParam = newProperty(0, BOrd.DEFAULT, null);
  
  public BOrd getLowLimitFromSylkParam() { return (BOrd)get(lowLimitFromSylkParam); }
  
  public void setLowLimitFromSylkParam(BOrd v) { set(lowLimitFromSylkParam, v, null); }

  public static final Property highLimitFromSylkParam = newProperty(0, BOrd.DEFAULT, null);
  
  public BOrd getHighLimitFromSylkParam() { return (BOrd)get(highLimitFromSylkParam); }
  
  public void setHighLimitFromSylkParam(BOrd v) { set(highLimitFromSylkParam, v, null); }

  public static final Property lowLimit = newProperty(0, 0f,
      BFacets.make(BFacets.make("min", BDouble.make(-999)),
      BFacets.make("max", BDouble.make(9999),
      "precision", BInteger.make(2)))
    );
  
  public float getLowLimit() { return getFloat(lowLimit); }
  
  public void setLowLimit(float v) { setFloat(lowLimit, v, null); }

  public static final Property highLimit = newProperty(0, 9999f,
      BFacets.make(BFacets.make("min", BDouble.make(-999)),
      BFacets.make("max", BDouble.make(9999),
      "precision", BInteger.make(2)))
    );
  
  public float getHighLimit() { return getFloat(highLimit); }
  
  public void setHighLimit(float v) { setFloat(highLimit, v, null); }



  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BParamLimitConfig.class);


  @Override
  public void changed(Property property, Context context){
    super.changed(property, context);
    if (!Sys.isStation() || !Sys.atSteadyState() || !BSylkDevice.isParantSylkParamAndRunning(this)) {
        return;
    }
    if (context instanceof PollFromWallModuleContext){
        return;
    }
    if ((property == lowLimitFromSylkParam) || (property == highLimitFromSylkParam)){
            SylkUtil.changeToHandleOrdFromSlotpathOrd(this, property, new PollFromWallModuleContext());
    }
    BSylkParam sylkParam = BSylkDevice.getSylkParam(this);
    if (null == sylkParam){
        return;
    }
    BSylkDevice sylkDevice = BSylkDevice.getSylkDeviceFromSylkParam(sylkParam);
    if (null == sylkDevice) {
        return;
    }    
    sylkParam.validateSylkParam();
    if (sylkDevice instanceof BTR7XSylkDevice) {
        BSylkDevice.updateConfigurationDownloadedFlag(this, property, false);
    }
  }

  

  @Override
  public void stationStarted() throws Exception {
        super.stationStarted();
        if (Sys.isStation()){
            SylkUtil.changeToHandleOrdFromSlotpathOrd(this, lowLimitFromSylkParam, new PollFromWallModuleContext());
            SylkUtil.changeToHandleOrdFromSlotpathOrd(this, highLimitFromSylkParam, new PollFromWallModuleContext());
        } 
    }
  

  
  public List<String> doValidate(){
    boolean breakFlag = BSylkParam.breakFlag;
    List<String> errorList = new ArrayList<String>();
    BSylkParam sylkParam = BSylkDevice.getSylkParam(this);
    if (null == sylkParam) {
        return errorList;
    }
    BComplex parentComponent= this.getParent();
    String subTreePath = this.getName();
        while (!(parentComponent instanceof BSylkParam)) {
            subTreePath = parentComponent.getName().concat(decodedStrings[6]).concat(subTreePath);
            parentComponent = parentComponent.getParent();
            if (breakFlag) {
                break;
            }
        }
    
    String parentPath = parentComponent.getName() + decodedStrings[0] + subTreePath;
    float lowLimitTemp = this.getLowLimit();
    if (Float.isNaN(lowLimitTemp)) {
       errorList.add(SylkDeviceLexicon.getLexicon().getText(decodedStrings[5], SylkUtil.getUnescapedStringArray(new String[]{parentPath + decodedStrings[8] + sylkParam.getHandleOrd().toString(), lowLimitTemp + "", BParamLimitConfig.lowLimit.getName()})));
        return errorList;
    }
    float highLimitTemp = this.getHighLimit();
    if (Float.isNaN(highLimitTemp)) {
        errorList.add(SylkDeviceLexicon.getLexicon().getText(decodedStrings[10], SylkUtil.getUnescapedStringArray(new String[]{parentPath + decodedStrings[9] + sylkParam.getHandleOrd().toString(), highLimitTemp + "", BParamLimitConfig.highLimit.getName()})));
        return errorList;
    }
    
    if (lowLimitTemp >= highLimitTemp) {
          errorList.add(SylkDeviceLexicon.getLexicon().getText(decodedStrings[2]));
    }    

    BOrd lowLimitParamOrd = this.getLowLimitFromSylkParamOrd().getOrd();
    BOrd highLimitParamOrd = this.getHighLimitFromSylkParamOrd().getOrd();

    if (!lowLimitParamOrd.equals(BOrd.NULL)) {
        try {
            if (!SylkUtil.isOrdSylkParameter(lowLimitParamOrd)) {
                errorList.add(SylkDeviceLexicon.getLexicon().getText(decodedStrings[4]));
            }
        } catch (Exception ex) {
            errorList.add(SylkDeviceLexicon.getLexicon().getText(decodedStrings[7]));
            SylkDeviceLogger.getLogger().log(Level.SEVERE, ex.getMessage(), ex);
        }
    }
    
    if (!highLimitParamOrd.equals(BOrd.NULL)) {
        try {
            if (!SylkUtil.isOrdSylkParameter(highLimitParamOrd)) {
                errorList.add(SylkDeviceLexicon.getLexicon().getText(decodedStrings[1]));
            }
        } catch (Exception ex) {
            errorList.add(SylkDeviceLexicon.getLexicon().getText(decodedStrings[3]));
            SylkDeviceLogger.getLogger().log(Level.SEVERE, ex.getMessage(), ex);
        }
    }

    BISylkContainer sylkContainer = SylkUtil.getSylkContainer(this);
    if (null != sylkContainer) {
        errorList.addAll(SylkUtil.validateOrdBelongsToSylkContainer(sylkContainer, this, this.getLowLimitFromSylkParamOrd()));
        errorList.addAll(SylkUtil.validateOrdBelongsToSylkContainer(sylkContainer, this, this.getHighLimitFromSylkParamOrd()));
    }
    return errorList;
  }
  
  protected boolean isLimitOrdFieldsEmpty(){
        return this.getLowLimitFromSylkParamOrd().getOrd().equals(BOrd.NULL)
            && this.getHighLimitFromSylkParamOrd().getOrd().equals(BOrd.NULL);
  }
  
  
  public BOrd getLowLimitFromSylkParamOrd() {
        return SylkUtil.getSylkParamOrd(SylkUtil.getSylkContainer(this), this.getLowLimitFromSylkParam());
  }
  
  public BOrd getHighLimitFromSylkParamOrd() {
        return SylkUtil.getSylkParamOrd(SylkUtil.getSylkContainer(this), this.getHighLimitFromSylkParam());
  }

  // Lexicon keys and path separators, stored encoded and decoded on class load
  private static final String[] decodedStrings = new String[] {
    xorDecode(stringToChars("\u0002")),
    xorDecode(stringToChars("\u0026\u000b\u001a\u0075\u002f\u0027\u000f\u0014\u0069\u002d\u0021\u0016\u002e\u0064\u000f\u0025\u0032\u001c\u006f\u0002\u0023")),
    xorDecode(stringToChars("\"\r\n\u0051\n\u0023\u000b\u0009\u0053\u000c\u003a\u0020\u0018\u0071\u000c\u0039\u002a\u0014\u007a\u000b\u0002\u000b\u0010\u0074\u0017")),
    xorDecode(stringToChars("\u0026\u000b\u001a\u0075\u002f\u0027\u000f\u0014\u0069\u0020\u0026\u0007\u001e\u0076\u0025\u002f\u000b\u0011\u0078\u0007")),
    xorDecode(stringToChars("\"\r\n\u0051\n\u0023\u000b\u0009\u0053\u000c\u003a\u0031\u0004\u0071\u0008\u001e\u0003\u000f\u007c\u000e")),
    xorDecode(stringToChars("\"\r\n\u0051\n\u0023\u000b\u0009\u0054\r\u0038\u0003\u0011\u0074\u0007")),
    xorDecode(stringToChars("\u0002")),
    xorDecode(stringToChars("\"\r\n\u0051\n\u0023\u000b\u0009\u005e\u000b\u002b\u0001\u0016\u005b\u0002\u0027\u000e\u0018\u0079")),
    xorDecode(stringToChars("\u006e\u0058\u005d")),
    xorDecode(stringToChars("\u006e\u0058\u005d")),
    xorDecode(stringToChars("\u0026\u000b\u001a\u0075\u002f\u0027\u000f\u0014\u0069\u002a\u0020\u0014\u001c\u0071\n\u002a"))
  };

  // Single-character literals carry an extra XOR on their only character
  private static char[] stringToChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x63;
        }
        return chars;
  }

  // Undoes the rotating five-value XOR applied to every character
  private static String xorDecode(char[] chars) {
        int i = 0;
        do {
            int key;
            switch (i % 5) {
                case 0:
                    key = 78;
                    break;
                case 1:
                    key = 98;
                    break;
                case 2:
                    key = 125;
                    break;
                case 3:
                    key = 29;
                    break;
                default:
                    key = 99;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        } while (i < chars.length);
        return new String(chars).intern();
  }

}
