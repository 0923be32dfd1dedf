/*
 * Runs MatchRobotPresenter with a hand-made view and a fixed rule set to check how the robot
 * answers a like. The user's like sets the love result to 1 at once. Once the main looper has run
 * past the rule's delay, the robot's like has reached the view and the result is 3.
 */
package app.match.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.ralvadex.seeuchat.entity.im.SeeUMessageBean;
import com.ralvadex.seeuchat.entity.match.MatchRulesBean;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.lifecycle.CallbackDispatcher;
import app.match.view.MatchQuestionView;

/**
 * Robot match: the user's like is answered by the robot's like after the rule's delay, and both
 * sides then count as liked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MatchRobotPresenterTest {

    @Test
    public void robotLikesBackAfterTheDelay() {
        // This is a one-element array so the anonymous view can count robot likes from inside its
        // callback.
        final int[] robotHearts = {0};
        final CallbackDispatcher callbacks = new CallbackDispatcher();
        // Only onRobotClickHeart records anything. The other methods do nothing, and getCallbacks
        // returns the dispatcher created above.
        MatchQuestionView view = new MatchQuestionView() {
            public CallbackDispatcher getCallbacks() { return callbacks; }
            public void replyQuestion(String answer, SeeUMessageBean.MsgBean.DataBean.QuestionBean q) {}
            public void sendRobotMessage(int scenario) {}
            public void onRobotClickHeart() { robotHearts[0]++; }
        };
        MatchRobotPresenter presenter = new MatchRobotPresenter(view);
        MatchRulesBean rules = new MatchRulesBean();
        // The looper is later idled for 3 seconds, one more than this value, so the robot's
        // delayed like is due by then.
        rules.clickHeartTime = 2;
        rules.robotClickHeartProbability2 = true;
        presenter.setMatchRules(rules);

        presenter.onUserLikeRobot();
        // Before the looper runs, only the user's side counts.
        assertEquals(1, presenter.getLoveResult());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals(1, robotHearts[0]);
        // After the robot's single like, the result is 3, with both sides counted as liked.
        assertEquals(3, presenter.getLoveResult());
        presenter.release();
    }
}
