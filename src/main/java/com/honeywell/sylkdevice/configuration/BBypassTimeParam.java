/*
 * Defines a bypass time parameter component that registers its Niagara type, exposes an icon
 * property, and on start hides the paramPermissions and category slots.
 */
package com.honeywell.sylkdevice.configuration;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BIcon;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperty(
  name = "icon",
  type = "BIcon",
  defaultValue = "BIcon.make(SylkConstants.ICON_DIR + \"Time.png\")",
  flags = 5
)
public class BBypassTimeParam
  extends BSylkInputOutputParam
  implements BITR7XConfig, BITR42Config
{
  public static final Property icon = newProperty(5, BIcon.make(decode("")), null);

  public BIcon getIcon() { return (BIcon)get(icon); }
  public void setIcon(BIcon v) { set(icon, v, null); }

  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBypassTimeParam.class);

  /*+ ------------------------------------------------------------
      END GENERATED CODE
    ------------------------------------------------------------ +*/

  @Override
  public void started() throws Exception
  {
    // The base startup runs first, so the flag changes below are applied after it finishes.
    super.started();
    // hides both slots, based on the flags of paramPermissions
    int hiddenFlags = getFlags(paramPermissions) | Flags.HIDDEN;
    setFlags(paramPermissions, hiddenFlags);
    // Category gets paramPermissions' flags plus hidden, so any flag category had that
    // paramPermissions lacks is dropped.
    setFlags(category, hiddenFlags);
  }

  /**
   * Restores a masked string constant of this class.
   */
  private static String decode(String masked)
  {
    char[] chars = masked.toCharArray();
    // Each character is XORed with a key that repeats every five positions; for example, index 7
    // gives 7 % 5 = 2, so mask 118.
    for (int i = 0; i < chars.length; i++)
    {
      int mask;
      switch (i % 5)
      {
        case 0:
          mask = 43;
          break;
        case 1:
          mask = 77;
          break;
        case 2:
          mask = 118;
          break;
        case 3:
          mask = 105;
          break;
        default:
          mask = 120;
          break;
      }
      // Applying the same XOR twice restores the input, so this routine is its own inverse.
      chars[i] = (char)(chars[i] ^ mask);
    }
    // Interning makes equal results share one pooled string instance.
    return new String(chars).intern();
  }
}
