/*
 * Animates an ImageView through three frames, changing every 500 ms until stopped. A
 * java.util.Timer ticks on its own thread and only posts the frame index to a Handler, which sets
 * the image on the handler's thread. stop cancels the timer and posts a final message that leaves
 * the last frame of the chosen set showing.
 */
package app.chat.message;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.util.Timer;
import java.util.TimerTask;

public class ImageAnimator {

    public Timer timer = null;
    public TimerTask timerTask = null;
    public AnimationHandler handler = null;
    /**
     * The timer thread writes this value and it is never reset, so a restart resumes from the next
     * index rather than from 0.
     */
    public int frame = 0;

    /**
     * Built through the implicit no-argument Handler constructor, so it binds to the looper of the
     * thread that calls start, and that thread must have one.
     */
    public static class AnimationHandler extends Handler {
        public final ImageView imageView;
        public final boolean alternate;                  // 控制前后两句图片
        public int[] framesA = {2131623996,
            2131623997,
            2131623998,};
        public int[] framesB = {2131623999,
            2131624000,
            2131624001,};

        public AnimationHandler(ImageView imageView, boolean alternate) {
            this.imageView = imageView;
            this.alternate = alternate;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Values 0 to 2 pick a frame from the set chosen by alternate. A value of 3, or any
            // other value, shows the same id as frame 2 of that set.
            switch (msg.what) {
                case 0:
                    imageView.setImageResource(alternate ? framesA[0] : framesB[0]);
                    break;
                case 1:
                    imageView.setImageResource(alternate ? framesA[1] : framesB[1]);
                    break;
                case 2:
                    imageView.setImageResource(alternate ? framesA[2] : framesB[2]);
                    break;
                case 3:
                default:
                    imageView.setImageResource(alternate ? 2131623998 : 2131624001);
                    removeCallbacks(null);
                    break;
            }
        }
    }

    public void start(ImageView imageView, boolean left) {
        // Ends any earlier animation first, so its view is left on its final frame before a new
        // handler replaces it.
        stop();
        handler = new AnimationHandler(imageView, left);
        timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.obtainMessage(frame).sendToTarget();
                // Cycles 0, 1, 2, 0 and so on, so one full loop takes 1.5 s at the 500 ms period.
                frame = ((frame + 1) % (3));
            }
        };
        timer = new Timer();
        timer.schedule(timerTask, 0, 500);
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }

        if (handler != null) {
            handler.obtainMessage(3).sendToTarget();
        }
    }
}
