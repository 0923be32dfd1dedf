/*
 * Shows a list of question texts in which at most one can be selected. The selection is kept in a
 * static list of flags parallel to the questions. Tapping a row clears every flag, sets its own,
 * reports the question to the optional listener and rebinds all rows so the new state shows.
 * getSelectedStates exposes that same static list to other code.
 */
package app.match.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.entity.im.SeeUMessageBean;

import java.util.ArrayList;
import java.util.List;

//提问列表
public class QuestionListAdapter extends RecyclerView.Adapter<QuestionListAdapter.QuestionViewHolder> {


    private List<SeeUMessageBean.MsgBean.DataBean.QuestionBean> questions =new ArrayList<>();

    /**
     * Static, so selection state is shared by every instance; the constructor resets it, so the
     * most recently created adapter owns it.
     */
    private static List<Boolean> selectedStates = new ArrayList<>();


    /**
     * After clearing, the constructor adds one false flag per question, so selectedStates matches
     * the size of questions. A null or empty list leaves the flags empty, and getItemCount then
     * returns 0, so no position is ever bound.
     */
    public QuestionListAdapter(Context context, List<SeeUMessageBean.MsgBean.DataBean.QuestionBean> questions) {
        this.questions = questions;
        selectedStates.clear();
        if (questions!=null&& questions.size()>0){
            for (int i=0; i<this.questions.size(); i++ ){
                selectedStates.add(false);
            }
        }
    }

    @NonNull
    @Override
    public QuestionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_question, parent, false);
        return new QuestionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull QuestionViewHolder holder, final int position) {
        // 设置当前问题到 TextView
        Log.i("TTT"," 设置提问数据222  "+questions.get(position).queston);
        holder.textView.setText(questions.get(position).queston);

        // Both branches set the state explicitly, so a recycled holder never keeps the previous
        // row's selection.
        if (selectedStates.get(position)) {
            holder.textView.setSelected(true);
        } else {
            holder.textView.setSelected(false);
        }

        // 设置点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 更新所有项的状态
                for (int i = 0; i < selectedStates.size(); i++) {
                    selectedStates.set(i, false);
                }
                selectedStates.set(position, true);

                // 回调点击事件
                if (listener != null) {
                    listener.onQuestionSelected(position, questions.get(position));
                }

                // A full refresh is needed because the previously selected row, wherever it is in
                // the list, must also be redrawn as unselected.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        if (questions!=null){
          return   questions.size();
        }else {
         return    0;
        }

    }

    /**
     * Returns the live static list under a raw type. Any change a caller makes shows on the next
     * bind.
     */
    public static List getSelectedStates() {
        return selectedStates;
    }

    // 定义点击事件接口
    public interface OnQuestionSelectListener {
        void onQuestionSelected(int position, SeeUMessageBean.MsgBean.DataBean.QuestionBean questions);
    }

    private OnQuestionSelectListener listener;

    public void setListener(OnQuestionSelectListener listener) {
        this.listener = listener;
    }

    // ViewHolder 类
    public class QuestionViewHolder extends RecyclerView.ViewHolder {
        private final TextView textView;

        public QuestionViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.question_text);
        }
    }
}
