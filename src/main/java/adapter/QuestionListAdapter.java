/*
 * Lists questions, each card showing the question text, its start date and an optional icon.
 * onBind fills a QuestionRowBinding from questionList and sends taps to the
 * QuestionListClickListener passed to the constructor with the data list.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.QuestionListClickListener;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import app.ui.binding.QuestionRowBinding;

import ir.talletix.network.model.QuestionModel;

public class QuestionListAdapter extends RecyclerView.Adapter<BaseViewHolder>  {
    public List<QuestionModel> questionList;
    public QuestionListClickListener callback;

    public class ObjectHolder extends BaseViewHolder {
        public QuestionRowBinding mBinding;
        public ObjectHolder(QuestionRowBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }

        @Override
        public void onBind(final int position) {
            mBinding.subtitle.setText(questionList.get(position).getQuestionText());
            mBinding.title.setText(questionList.get(position).getStartDate());
            // The icon is loaded only for a URL that is neither null nor empty, so no request is
            // made without one.
            if (questionList.get(position).getIcon() != null && !questionList.get(position).getIcon().isEmpty()){
                ImageLoader.getInstance().displayImage(questionList.get(position).getIcon(),mBinding.thumb);
            }
            mBinding.card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the whole QuestionModel at the bound position to the callback, which
                    // must not be null.
                    callback.onClick(questionList.get(position));
                }
            });
            mBinding.executePendingBindings();
        }
    }

    /**
     * Both arguments are kept as given. The adapter reads the list directly, so the RecyclerView
     * shows changes to it only after it is notified.
     */
    public QuestionListAdapter(List<QuestionModel> dataList, QuestionListClickListener listener) {
        this.questionList = dataList;
        this.callback = listener;
    }

    @Override
    public int getItemCount() {
        return questionList.size();
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        holder.onBind(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        QuestionRowBinding mBinding=QuestionRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ObjectHolder(mBinding);
    }
}
