/*
 * Holds one int ID per raw resource, all with the prefix 0x7f0f and entries numbered 0x0000 to
 * 0x0029 in sorted name order, 42 in total. The ints are meant for Android APIs that open a raw
 * resource by ID, such as Resources.openRawResource, which returns a stream of the file's bytes
 * unprocessed. The fields are compile-time constants and are copied into the classes that read
 * them when those classes are compiled.
 */
package com.elbeza.write.expert;

public final class R$raw {
  /**
   * The bare name "license" is a prefix of every "license_" name, so it sorts ahead of all of them
   * and takes entry 0x0000.
   */
  public static final int license = 0x7f0f0000;

  public static final int license_cpu_features = 0x7f0f0001;

  public static final int license_dav1d = 0x7f0f0002;

  public static final int license_expat = 0x7f0f0003;

  public static final int license_fontconfig = 0x7f0f0004;

  public static final int license_freetype = 0x7f0f0005;

  public static final int license_fribidi = 0x7f0f0006;

  public static final int license_giflib = 0x7f0f0007;

  public static final int license_gmp = 0x7f0f0008;

  public static final int license_gnutls = 0x7f0f0009;

  public static final int license_harfbuzz = 0x7f0f000a;

  public static final int license_jpeg = 0x7f0f000b;

  public static final int license_kvazaar = 0x7f0f000c;

  public static final int license_lame = 0x7f0f000d;

  public static final int license_libass = 0x7f0f000e;

  public static final int license_libiconv = 0x7f0f000f;

  public static final int license_libilbc = 0x7f0f0010;

  public static final int license_libogg = 0x7f0f0011;

  public static final int license_libpng = 0x7f0f0012;

  public static final int license_libsndfile = 0x7f0f0013;

  public static final int license_libtheora = 0x7f0f0014;

  public static final int license_libuuid = 0x7f0f0015;

  public static final int license_libvidstab = 0x7f0f0016;

  public static final int license_libvorbis = 0x7f0f0017;

  public static final int license_libvpx = 0x7f0f0018;

  public static final int license_libwebp = 0x7f0f0019;

  public static final int license_libxml2 = 0x7f0f001a;

  public static final int license_nettle = 0x7f0f001b;

  public static final int license_opencore_amr = 0x7f0f001c;

  public static final int license_opus = 0x7f0f001d;

  public static final int license_shine = 0x7f0f001e;

  public static final int license_snappy = 0x7f0f001f;

  public static final int license_soxr = 0x7f0f0020;

  public static final int license_speex = 0x7f0f0021;

  public static final int license_tiff = 0x7f0f0022;

  public static final int license_twolame = 0x7f0f0023;

  public static final int license_vo_amrwbenc = 0x7f0f0024;

  public static final int license_x264 = 0x7f0f0025;

  public static final int license_x265 = 0x7f0f0026;

  public static final int license_xvidcore = 0x7f0f0027;

  public static final int license_zimg = 0x7f0f0028;

  /**
   * source follows every license name because 's' sorts after 'l', which gives it the last entry,
   * 0x0029 (41).
   */
  public static final int source = 0x7f0f0029;

  /**
   * The private constructor keeps the class from being instantiated.
   */
  private R$raw() {
  }
}
