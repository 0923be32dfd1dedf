package core.seeu.app.widget.video;

import xyz.doikki.videoplayer.render.RenderViewFactory;
import xyz.doikki.videoplayer.render.TextureRenderViewFactory;

/**
 * The render view the video players draw into: a TextureView.
 */
public class VideoRenderFactory {

    /**
     * Unlike a SurfaceView, a TextureView can be moved, scaled and animated like other views.
     */
    public static RenderViewFactory create() {
        return TextureRenderViewFactory.create();
    }
}
