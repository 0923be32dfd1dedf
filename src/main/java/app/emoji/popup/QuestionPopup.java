/*
 * A bubble popup above its anchor that lists the given questions in a RecyclerView. When a row is
 * tapped, the listener gets the question at that position from the constructor's list, and then
 * the popup closes. If no listener is set, a tap does nothing and the popup stays open. The popup
 * uses a transparent background and a bubble colored with colorCB7192.
 */
package app.emoji.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.entity.im.SeeUMessageBean;
import com.xujiaji.happybubble.BubbleDialog;
import com.xujiaji.happybubble.BubbleLayout;

import app.match.adapter.QuestionListAdapter;

import java.util.ArrayList;
import java.util.List;

public class QuestionPopup extends BubbleDialog {
    /**
     * Looks up the RecyclerView in the inflated layout once so the constructor can attach the
     * manager and the adapter.
     */
    private static class QuestionListHolder {
        private final RecyclerView recyclerView;

        public QuestionListHolder(View rootView) {
            recyclerView = rootView.findViewById(R.id.rv_view);

        }
    }
    public interface OnQuestionSelectListener{
        void onSelect(SeeUMessageBean.MsgBean.DataBean.QuestionBean item);
    }

    private QuestionListHolder holder;
    private OnQuestionSelectListener listener;
    private final QuestionListAdapter adapter;


    public QuestionPopup(Context context, List<SeeUMessageBean.MsgBean.DataBean.QuestionBean> questions){
        super(context);
        List<String> list=new ArrayList<>();
        // Places the bubble above its anchor, shifted by an offset of 20 on the Y axis.
        setPosition(Position.TOP);
        setTransParentBackground();
        BubbleLayout bl = new BubbleLayout(context);
        bl.setBubbleColor(context.getResources().getColor(R.color.colorCB7192));
        setOffsetY(20);
        setBubbleLayout(bl);
        View v=LayoutInflater.from(context).inflate(R.layout.layout_popup_question_list,null);
        holder=new QuestionListHolder(v);
        addContentView(v);
        adapter=new QuestionListAdapter(context,questions);
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        holder.recyclerView.setAdapter(adapter);
        // Adapter taps are passed through to the popup's own listener interface.
        adapter.setListener(new QuestionListAdapter.OnQuestionSelectListener() {
            @Override
            public void onQuestionSelected(int position,SeeUMessageBean.MsgBean.DataBean.QuestionBean item) {
                if(listener!=null){
                    // The question is read again from the constructor's list by position, not
                    // taken from the adapter's item argument.
                    listener.onSelect(questions.get(position));
                    dismiss();
                }
            }
        });
    }

    public void setListener(OnQuestionSelectListener listener) {
        this.listener = listener;
    }
}
