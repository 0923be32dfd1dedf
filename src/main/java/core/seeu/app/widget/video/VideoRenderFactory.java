package core.seeu.app.widget.video;

import com.dueeeke.videoplayer.render.RenderViewFactory;
import com.dueeeke.videoplayer.render.TextureRenderViewFactory;

/**
 * The render view the video players draw into: a TextureView.
 */
public class VideoRenderFactory {

    public static RenderViewFactory create() {
        return TextureRenderViewFactory.create();
    }
}
