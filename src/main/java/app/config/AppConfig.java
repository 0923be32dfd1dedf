/*
 * Holds app-wide static settings read elsewhere: storage folders under external storage, two
 * on/off flags, one fixed set of beauty filter values, a list of video encoder resolutions, and
 * profile mode values with a selected index.
 */
package app.config;

import android.os.Environment;

import io.agora.rtc.video.BeautyOptions;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.io.File;

public class AppConfig {

  /**
   * Computed once when the class loads. audioDir nests inside it.
   */
  public static final String rootDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "SeeU";
  public static final String audioDir = rootDir + File.separator + "audio";
  public static boolean enabled = false;
  public static boolean verbose = false;

  public final static BeautyOptions beautyOptions = new BeautyOptions(
      BeautyOptions.LIGHTENING_CONTRAST_NORMAL,
      0.7f,    // Lightening 0f ~ 1f
      0.5f,    // Smoothness 0f ~ 1f
      0.1f);   // Redness 0f ~ 1f


  /**
   * Ordered from smallest to largest. The 960x540 entry is built directly from its width and
   * height.
   */
  public static VideoEncoderConfiguration.VideoDimensions[] videoDimensions = {
      VideoEncoderConfiguration.VD_320x240,
      VideoEncoderConfiguration.VD_480x360,
      VideoEncoderConfiguration.VD_640x360,
      VideoEncoderConfiguration.VD_640x480,
      new VideoEncoderConfiguration.VideoDimensions(960, 540),
      VideoEncoderConfiguration.VD_1280x720
  };

  public static  int[] profileModes = {0, 1, 2};

  /**
   * Plain mutable static, so every reader shares one value.
   */
  public static int selectedIndex = 0;
}
