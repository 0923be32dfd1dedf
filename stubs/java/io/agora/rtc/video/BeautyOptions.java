package io.agora.rtc.video;

/**
 * Stand-in for Agora RTC 3.x BeautyOptions: kept by the engine as given.
 */
public class BeautyOptions {
    public static final int LIGHTENING_CONTRAST_NORMAL = 1;

    public int lighteningContrastLevel;
    public float lighteningLevel;
    public float smoothnessLevel;
    public float rednessLevel;

    public BeautyOptions(int contrastLevel, float lightening, float smoothness, float redness) {
        this.lighteningContrastLevel = contrastLevel;
        this.lighteningLevel = lightening;
        this.smoothnessLevel = smoothness;
        this.rednessLevel = redness;
    }
}
