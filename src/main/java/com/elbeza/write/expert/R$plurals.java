/*
 * Holds a single plurals ID, 0x7f0e0001, in type block 0x0e.
 */
package com.elbeza.write.expert;

public final class R$plurals {
  public static final int mtrl_badge_content_description = 0x7f0e0001;

  private R$plurals() {
  }
}
