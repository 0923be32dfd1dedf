/*
 * Times a robot's side of a match with six main-looper Handlers, each driving a Runnable that
 * reposts itself every second before doing its work. setMatchRules starts two of them. One counts
 * elapsed seconds and, at rules.matchingTime and rules.robotAskingQuestionsTime, may click the
 * heart or ask a question through the view. The other counts until onVideoPlaying stops it. The
 * four countdown runnables count down, stop at zero or below, and call the view once. The heart
 * and question flags are shared between these callbacks and the view-facing methods, and release
 * removes every callback.
 */
package app.match.presenter;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ralvadex.seeuchat.entity.im.SeeUMessageBean;
import com.ralvadex.seeuchat.entity.match.MatchRulesBean;

import app.match.view.MatchChatView;
import app.match.view.MatchQuestionView;
import app.session.BasePresenter;

/**
 * 匹配过程中机器人点击爱心、提问和回复策略的计时与状态
 */
public class MatchRobotPresenter extends BasePresenter<MatchQuestionView> implements MatchChatView {
    /**
     * This must be set through setMatchRules before the timers run or onUserLikeRobot and
     * robotAnswerQuestion are called, since those read some of its fields without a null check.
     */
    public MatchRulesBean rules;
    public boolean robotClickedHeart = false;//机器人是不是点击 了爱心
    public boolean userClickedHeart = false;//用户是否点击了爱心
    public boolean robotQuestionAsked = false;//机器人是否提问过
    public boolean userAskedQuestion = false;//用户是否提问过
    public Handler heartHandler = new Handler(Looper.getMainLooper());
    /**
     * This starts at -1 so that the direct run() in setMatchRules makes it 0, and each later
     * second adds 1. getDuration reports it, giving "-1" before rules are set.
     */
    public int matchingElapsed = -1;  // 初始化为-1
    public Runnable matchTimerTask = new Runnable() {
        @Override
        public void run() {
            // Reposting first keeps this timer ticking until release removes it. Because the count
            // only rises, each equality check below fires at most once.
            heartHandler.postDelayed(this, 1000);
            matchingElapsed++;//开始计时
            // For example, with matchingTime 5, the run about 5 seconds after setMatchRules sees
            // 5. The robot clicks only if neither side has clicked yet and
            // robotClickHeartProbability1 is true.
            if (matchingElapsed == rules.matchingTime) {
                if (!robotClickedHeart && !userClickedHeart) {
                    if (rules.robotClickHeartProbability1
                            && getView() != null) {
                        getView().onRobotClickHeart();
                        robotClickedHeart = true;
                        Log.i("TTT", " 匹配计时中 " +rules.matchingTime +" 执行机器人点击爱心策略" +
                                "  robotClickHeart " +robotClickedHeart );
                    }
                }
            }
            if (matchingElapsed==rules.robotAskingQuestionsTime){
                if (rules.robotAskingQuestionsProbability){
                    if (getView() != null) {
                        // Asking here does not set robotQuestionAsked.
                        getView().sendRobotMessage(4);
                        Log.i("TTT", " 匹配计时中 " +rules.robotAskingQuestionsTime +"执行机器人提问策略");
                    }
                }
            }
            Log.i("TTT", " 匹配计时中 " + matchingElapsed  );
        }
    };
    public Handler matchHandler = new Handler(Looper.getMainLooper());
    /**
     * This counts one more than the whole seconds passed, because post runs the first tick at
     * once. If onVideoPlaying stops it at 3.5 seconds, it holds 4, which getPlayCrashTime returns.
     */
    public int matchSeconds = 0;
    public Runnable matchClockTask = new Runnable() {
        @Override
        public void run() {
            matchHandler.postDelayed(this, 1000);
            matchSeconds++;
        }
    };

    /**
     * 执行用户点击爱心倒计时
     */
    public Handler likeHandler = new Handler(Looper.getMainLooper());
    /**
     * This stays -1 unless clickHeartTime is nonzero. At -1, the first run decrements it to -2 and
     * fires at once.
     */
    public int likeCountdown = -1;
    public Runnable likeTimerTask = new Runnable() {
        @Override
        public void run() {
            likeHandler.postDelayed(this, 1000);
            // The first run comes right after post, so a countdown of 3 fires on the third run,
            // about 2 seconds later. The value is left at 0 or below and is not reset.
            likeCountdown--;

            if (likeCountdown <= 0) {
                // Removing the repost made just above makes the task fire once. robotClickedHeart
                // is set only when a view is attached.
                likeHandler.removeCallbacks(likeTimerTask);
                if(getView()!=null){
                    //执行机器人点击爱心策略
                    getView().onRobotClickHeart();
                    robotClickedHeart=true;
                }

            }
            Log.i("TTT", " 执行机器人点击like行为倒计时 " + likeCountdown );
        }
    };
    public Handler afterQuestionHandler = new Handler(Looper.getMainLooper());
    /**
     * Nothing in this class assigns this field beyond -1, so a run of afterQuestionTask fires
     * sendRobotMessage(5) on its first tick unless the field is set from outside.
     */
    public int afterQuestionCountdown = -1;
    public Runnable afterQuestionTask = new Runnable() {
        @Override
        public void run() {
            afterQuestionHandler.postDelayed(this, 1000);
            afterQuestionCountdown--;

            if (afterQuestionCountdown <= 0) {
                afterQuestionHandler.removeCallbacks(afterQuestionTask);
                if(getView()!=null){
                    //执行机器人提问后策略
                    getView().sendRobotMessage(5);
                }
            }
            Log.i("TTT", " 执行机器人提问后策略 " + afterQuestionCountdown );
        }
    };
    //执行用户提问回复机制
    public Handler replyHandler = new Handler(Looper.getMainLooper());
    public int replyCountdown = -1;
    public Runnable replyTimerTask = new Runnable() {
        @Override
        public void run() {
            replyHandler.postDelayed(this, 1000);
            replyCountdown--;

            // This follows the same pattern as the like countdown, but on firing it replies with
            // the question stored by robotAnswerQuestion, passing "6" as a string.
            if (replyCountdown <= 0) {
                replyHandler.removeCallbacks(replyTimerTask);
                if(getView()!=null){
                    //执行用户提问回复策略
                    getView().replyQuestion("6",question);
                }
            }
            Log.i("TTT", "执行用户提问策略倒计时 " + replyCountdown );
        }
    };
    public SeeUMessageBean.MsgBean.DataBean.QuestionBean question;
    @Override

    public void robotAnswerQuestion(SeeUMessageBean.MsgBean.DataBean.QuestionBean question1) {
      // The question is stored first so replyTimerTask can send it. The countdown takes
      // robotReplyQuestionTime only when it is nonzero and otherwise keeps its last value. The
      // reply timer starts only if robotReplyProbability is true.
      userAskedQuestion=true;
      question= question1;
        if(rules!=null){
        if(rules.robotReplyQuestionTime!=0){
            replyCountdown=rules.robotReplyQuestionTime;
        }
        }

        if(rules.robotReplyProbability){
            //执行用户提问策略
            replyHandler.post(replyTimerTask);
        }
        Log.i("TTT", " 用户进行提问行为，执行用户提问策略 " +
                "robotReplyQuestionTime " + replyCountdown +
                " robotReplyProbability " +rules.robotReplyProbability);
    }

    /**
     * @param userAskedQuestion 用户是否提问 ，执行回复 策略
     */
    @Override
    public void setUserQuestion(boolean userAskedQuestion) {
        this.userAskedQuestion=userAskedQuestion;
    }

    @Override
    public boolean isUserQuestion() {
        return userAskedQuestion;
    }

    /**
     * 开始执行匹配计时
     */
    @Override
    public void setMatchRules(MatchRulesBean rules) {
        this.rules=rules;
        matchTimerTask.run();
        matchHandler.post(matchClockTask);
    }

    /**
     * @return 机器人是否提问
     */
    @Override
    public boolean isRobotQuestion() {
        return  robotQuestionAsked;
    }

    @Override
    public void setRobotClick(boolean robotClickedHeart) {
        this.robotClickedHeart=robotClickedHeart;
    }

    /**
     * 机器人点了爱心
     */
    @Override
    public void startRobotLike() {
        robotClickedHeart=true;
    }

    @Override
    public int getLoveResult() {
        // The two flags are encoded as 3 for both, 1 for only the user, 2 for only the robot, and
        // 0 for neither.
        if(userClickedHeart && robotClickedHeart){
            return 3;
        }if(userClickedHeart && !robotClickedHeart){
            return 1;
        }if(!userClickedHeart && robotClickedHeart){
            return 2;
        }if(!userClickedHeart && !robotClickedHeart){
            return 0;
        }
        return 0;
    }

    @Override
    public boolean isUserClick() {
        return userClickedHeart;
    }

    @Override
    public void onUserLikeRobot() {
        userClickedHeart=true;
        //执行用户爱心匹配机制 倒计时
        if(rules!=null){
            if(rules.clickHeartTime!=0) {
                likeCountdown=rules.clickHeartTime;
            }
        }

        // The robot like timer starts only if the robot has not already clicked and
        // robotClickHeartProbability2 is true. For example, with clickHeartTime 3, the robot
        // clicks about 2 seconds later.
        if (!robotClickedHeart){
            if(rules.robotClickHeartProbability2){
                likeHandler.post(likeTimerTask);
            }
        }

        Log.i("TTT", " 用户点击爱心 " +
                "robotClickHeartTime " + likeCountdown +
                " robotClickHeartProbability2 " +rules.robotClickHeartProbability2);
    }

    @Override
    public void setUserClick(boolean userClickedHeart1) {
    this.userClickedHeart=userClickedHeart1;
    }

    @Override
    public void release() {
        // Each runnable is removed from its own handler, which is the only way matchTimerTask
        // stops reposting itself.
        if(matchTimerTask!=null){
            heartHandler.removeCallbacks(matchTimerTask);
        }
        if(likeTimerTask!=null){
            likeHandler.removeCallbacks(likeTimerTask);
        }
        if(matchClockTask!=null){
            matchHandler.removeCallbacks(matchClockTask);
        }
        if(afterQuestionTask!=null){
            afterQuestionHandler.removeCallbacks(afterQuestionTask);
        }
        if(replyTimerTask!=null){
            replyHandler.removeCallbacks(replyTimerTask);
        }
        if(followUpTask!=null){
            followUpHandler.removeCallbacks(followUpTask);
        }

    }

    @Override
    public boolean isBothSidesClick() {
        return userClickedHeart && robotClickedHeart;
    }

    @Override
    public String getDuration() {
        return matchingElapsed+"";
    }

    @Override
    public boolean isRobotClick() {
        return robotClickedHeart;
    }

    @Override
    public void onVideoPlaying() {
        // This stops only the clock behind getPlayCrashTime; matchTimerTask keeps ticking.
        if(matchHandler!=null){
            matchHandler.removeCallbacks(matchClockTask);}
    }

    @Override
    public int getPlayCrashTime() {
        return matchSeconds;
    }

    public MatchRobotPresenter(MatchQuestionView questionView){
        super(questionView);
    }

    @Override
    public void setQuestionAnswered(boolean askStatus) {
       // This is the only place after construction where robotQuestionAsked changes, and
       // isRobotQuestion reads it.
       robotQuestionAsked=askStatus;
    }

    /**
     * 执行用户提问后策略倒计时
     */
    public Handler followUpHandler = new Handler(Looper.getMainLooper());
    /**
     * Like the after-question countdown, this starts at -1 and is assigned nowhere in this class.
     * Its task uses the same pattern and ends in sendRobotMessage(7).
     */
    public int followUpCountdown = -1;
    public Runnable followUpTask = new Runnable() {
        @Override
        public void run() {
            followUpHandler.postDelayed(this, 1000);
            followUpCountdown--;

            if (followUpCountdown <= 0) {
                followUpHandler.removeCallbacks(followUpTask);
                if(getView()!=null){
                    //执行用户提问后策略
                    getView().sendRobotMessage(7);
                }
            }
            Log.i("TTT", "执行用户提问后策略倒计时 " + followUpCountdown );
        }
    };


}
