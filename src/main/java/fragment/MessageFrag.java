/*
 * Shows a list of messages that joins stored messages with new ones fetched through the view
 * model. onCreate registers one observer on mViewModel.messages. Each onViewCreated then shows the
 * loader, builds a request from two saved preferences, adds the repository's LiveData as a source
 * of messages, and starts MessagesTask to load stored messages. Both paths write the shared
 * messageAdapter: whichever result arrives first creates it, and the other merges into it. Tapping
 * a message that has a URL opens it through the host's showWebPage.
 */
package fragment;

import androidx.lifecycle.ViewModelProvider;

import adapter.MessageAdapter;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.callback.MessageDetailClickListener;
import app.callback.MessageDetailListClickListener;
import app.data.task.MessagesTask;
import app.data.task.SaveMessagesTask;
import app.ui.BaseViewModelFragment;
import app.ui.binding.BaseListBinding;
import app.viewmodel.MessageSourceObserver;
import app.viewmodel.MessageViewModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import d.b.a.a.TextBuilder;

import app.config.UserPreferences;

import ir.braravex.ChannelPage;
import ir.garvimex.braravex3.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import restOptions.restModel.MessageDetailResponseModel;

public class MessageFrag  extends BaseViewModelFragment<BaseListBinding, MessageViewModel> {
    public BaseListBinding mBinding;
    public MessageViewModel mViewModel;
    public MessageAdapter messageAdapter;


    private void initialParams() {

        // A view created again gets its own adapter, built below.
        messageAdapter = null;
        mBinding.loaderFrame.setVisibility(View.VISIBLE);

        // firstMessageId falls back to "0" when the preference is absent, and both values go to
        // the repository as strings.
        String firstMessageId = UserPreferences.sharedPreferences.getString("firstMessageId","0");
        String notificationLessThanMessageId = UserPreferences.sharedPreferences.getString("notif_message_ids","");

        List<String> idsList=new ArrayList<>();

        // The preference holds a JSON array of strings. An empty value skips parsing and leaves an
        // empty list, which gives an empty ids string.
        if (!notificationLessThanMessageId.isEmpty()){
            Type type = new TypeToken<List<String>>() {}.getType();
            idsList=new Gson().fromJson(notificationLessThanMessageId,type);
        }

        StringBuilder ids=new StringBuilder();
        // Joins the ids with commas and no spaces, e.g. ["12","15","20"] becomes "12,15,20". A
        // single id gives just that id.
        for (int i=0;i<idsList.size();i++){
            if (i==0){
                ids.append(idsList.get(i));
            }else {
                ids.append(",").append(idsList.get(i));
            }
        }

        LiveData data = mViewModel.repository.getMessages("https://api.radio.example/messagesNew/",firstMessageId,ids.toString());
        // Adding the repository LiveData as a source of messages is what lets its results reach
        // the observer from observeApi. The observer object is given both the view model and this
        // source.
        mViewModel.messages.addSource(data, new MessageSourceObserver(mViewModel, data));
        new MessagesTask(new MessageDetailListClickListener() {
            @Override
            public void onClick(List<MessageDetailResponseModel> messageList) {
                // A null or empty result leaves the current adapter, if any, in place. The stored
                // messages are older than a batch the observer has shown already, which stays on top.
                if (messageList!=null && messageList.size()>0){
                    // addAll(0, ...) changes the task's list in place. With [a, b] already shown
                    // and [c, d] stored, the new adapter gets [a, b, c, d].
                    if (messageAdapter!=null) messageList.addAll(0, messageAdapter.messageList);
                    messageAdapter = new MessageAdapter(messageList, messageCallback);
                    mBinding.recycler.setLayoutManager(new LinearLayoutManager(mActivity));
                    mBinding.recycler.setAdapter(messageAdapter);
                    // Hides the empty overlay, which the observer may already have shown before
                    // the stored messages arrived.
                    mBinding.messageLayout.setVisibility(View.GONE);
                }
            }
        }).execute();
    }
    /**
     * Acts only when the URL is non-null and non-empty. The cast needs the host activity to be a
     * ChannelPage.
     */
    public MessageDetailClickListener messageCallback=new MessageDetailClickListener() {
        @Override
        public void onClick(MessageDetailResponseModel messageDetailResponseModel) {
            if(messageDetailResponseModel.getUrl()!=null && !messageDetailResponseModel.getUrl().isEmpty()){
                ((ChannelPage) mActivity).showWebPage(messageDetailResponseModel.getUrl(),messageDetailResponseModel.getTitle());
            }
        }
    };
    private void itemListener() {
        mBinding.backBtn.setOnClickListener(v -> {
            mActivity.onBackPressed();
        });
    }
    private void observeApi() {
        // Each non-empty batch is saved and then shown: the first batch creates the adapter and
        // later batches are appended to it. Observed once, from onCreate, so a view created again
        // gets no batch a second time.
        mViewModel.messages.observe(this, messageResponseModel -> {
            if (messageResponseModel != null) {
                if(messageResponseModel.messages!=null && messageResponseModel.messages.size()>0){
                    new SaveMessagesTask(messageResponseModel.messages).execute();
                    if (messageAdapter == null) {
                        messageAdapter = new MessageAdapter(messageResponseModel.messages, messageCallback);
                        mBinding.recycler.setLayoutManager(new LinearLayoutManager(mActivity));
                        mBinding.recycler.setAdapter(messageAdapter);
                    }else {
                        messageAdapter.addItems(messageResponseModel.messages);
                    }
                }

            }
            // Runs on every emission, null included, so the loader is hidden once any result
            // arrives.
            mBinding.loaderFrame.setVisibility(View.GONE);
            // The overlay is shown both when no adapter exists yet and when the adapter holds zero
            // items. MessagesTask may still replace it later with stored messages.
            if(messageAdapter==null){
                mBinding.messageLayout.setVisibility(View.VISIBLE);
                TextView overlayText=mBinding.messageLayout.findViewById(R.id.messageText);
                overlayText.setText("پیامی دریافت نشده است");
            }
            if(messageAdapter!=null && messageAdapter.getItemCount()==0){
                mBinding.messageLayout.setVisibility(View.VISIBLE);
                TextView overlayText=mBinding.messageLayout.findViewById(R.id.messageText);
                overlayText.setText("پیامی دریافت نشده است");
            }else if(messageAdapter!=null){
                mBinding.messageLayout.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public int getBindingVariables() {
        return 30;
    }

    @Override
    public int getLayoutId() {
        return R.layout.message_frag;
    }
    @Override
    public String getPageTitle() {
        return "";
    }

    @Override
    public MessageViewModel getViewModel() {
        // ViewModelProvider scopes the view model to this fragment, so the same instance is
        // returned for as long as the fragment's store lives.
        mViewModel = new ViewModelProvider(this).get(MessageViewModel.class);
        return mViewModel;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        observeApi();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An exception while binding or wiring the list is logged through TextBuilder rather than
        // thrown.
        try {
            mBinding = getViewDataBinding();

            initialParams();
            itemListener();
        }catch (Exception e){ TextBuilder.logError(e, e);}

    }


}
