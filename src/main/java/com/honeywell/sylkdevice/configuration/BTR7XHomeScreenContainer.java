package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.BISylkContainer;
import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.BTR7XSylkDevice;
import com.honeywell.sylkdevice.util.SylkDeviceLexicon;
import com.honeywell.sylkdevice.util.SylkUtil;

import java.util.logging.Level;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIcon;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFolder;

@NiagaraType

@NiagaraProperty(
  name = "icon",
  type = "BIcon",
  defaultValue = "BIcon.make(SylkConstants.ICON_DIR + \"Home.png\")",
  flags = 5
)
public class BTR7XHomeScreenContainer
  extends BSylkComponent
{

  public BIcon getIcon() {  return (BIcon)get(icon); }

  public void setIcon(BIcon v) {  set(icon, v, null); }

  /////////////////////////////////////////////////////////////////
  // Property "icon"
  /////////////////////////////////////////////////////////////////

  public static final Property icon = newProperty(5, BIcon.make(decode("")), null);


  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTR7XHomeScreenContainer.class);

  @Override
  public boolean isChildLegal(BComponent child)
  {
    if (child instanceof BTR7XHomeScreenDetailsConfig)
      return true;
    else if (child instanceof BFolder)
      return true;
    else
      return false;
  }

  @Override
  public boolean isParentLegal(BComponent parent)
  {
   if (Sys.isStation())
      return parent instanceof BTR7XSylkDevice;
    else
    {
      if(parent instanceof BTR7XSylkDevice)
        return true;
      else if (parent instanceof BFolder)
        return true;
      else
        return false;
    }
  }

  public void doValidate(BISylkContainer bSylkContainer)
  {
    BTR7XHomeScreenDetailsConfig[] homeScreenDetailsConfig = getChildren(BTR7XHomeScreenDetailsConfig.class);
    
    boolean defaultOptionExists = false;
    boolean isMoreThanOneDefaultSet = false;
    for (int index = 0; index < homeScreenDetailsConfig.length; index++)
    {
      if ((defaultOptionExists) && (homeScreenDetailsConfig[index].getSetAsDefault()))
      {
        isMoreThanOneDefaultSet = true;
      }
      defaultOptionExists = defaultOptionExists || homeScreenDetailsConfig[index].getSetAsDefault();
      homeScreenDetailsConfig[index].doValidate(bSylkContainer);
    }
    if (isMoreThanOneDefaultSet)
    {
      
      BSylkDevice sylkDevice = BSylkDevice.getSylkDevice(this);
      if(null == sylkDevice)
        return;
      String[] replaceArgs = new String[] { sylkDevice.getName() };
      bSylkContainer.logSylkMessage(Level.SEVERE, SylkDeviceLexicon.getLexicon().
                                    getText(messageKeys[1], SylkUtil.getUnescapedStringArray(replaceArgs)));
      throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(), SylkDeviceLexicon.getLexicon().
                                    getText(messageKeys[0]));
    }
  }

  // strings are stored XOR-masked and unmasked when the class loads
  private static String decode(String masked)
  {
    int[] key = { 91, 103, 8, 105, 75 };
    char[] chars = masked.toCharArray();
    for (int i = 0; i < chars.length; i++)
      chars[i] = (char)(chars[i] ^ key[i % 5]);
    return new String(chars).intern();
  }
  
  private static final String[] messageKeys = { decode("\u0032\u0009\u007e\u0008\u0027\u0032\u0003\u004b\u0006\u0025\u003d\u000e\u006f\u001c\u0039\u003a\u0013\u0061\u0006\u0025"), decode("\u0036\u0012\u0064\u001d\"\u002b\u000b\u006d\u002d\u002e\u003d\u0006\u007d\u0005\u003f\u0013\u0008\u0065\u000c\u0018\u0038\u0015\u006d\u000c\u0025\u0028") };
}
