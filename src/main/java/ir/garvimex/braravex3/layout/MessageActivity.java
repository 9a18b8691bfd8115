/*
 * Lists the stored messages, highest id first, and opens a tapped message's link in MainActivity
 * while marking that message read. onCreate inflates the layout, binds the views and then calls
 * refreshMessages. refreshMessages builds the adapter on first use and fills it from the shared
 * Realm. onMessageClicked writes the read flag in a transaction and then updates the adapter.
 */
package ir.garvimex.braravex3.layout;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import ir.garvimex.braravex3.Controller;
import ir.garvimex.braravex3.R;
import ir.garvimex.braravex3.adapter.MessageAdapter;
import ir.garvimex.braravex3.model.MessageContent;

public class MessageActivity extends ParentActivity implements MessageAdapter.onMessageClickedListener {

    /**
     * Filled by ButterKnife.bind in onCreate and null before then, so no code may touch these
     * views earlier.
     */
    RecyclerView recyclerView;
    TextView empty;
    ImageView back;

    MessageAdapter adapter;


    boolean loaded = false;


    /**
     * Creates the adapter, passing this activity, and attaches it with a LinearLayoutManager,
     * which lays items out vertically by default.
     */
    private void setupList() {
        try {
            adapter = new MessageAdapter(this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        } catch (Exception ex) {
        }
    }

    void openUrl(String url) {
        try {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("URL", url);
            // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity in the task is brought
            // forward and receives this intent through onNewIntent instead of a new copy being
            // created.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);

        } catch (Exception ex) {
            Log.e("openUrl", "No default browser !");
        }
    }


    void refreshMessages() {
        if (adapter == null) {
            setupList();
        }
        try {
            RealmResults<MessageContent> messageContentRealmResults = Controller.getInstance().getRealm().where(MessageContent.class).findAllSorted("id", Sort.DESCENDING);
            if (messageContentRealmResults.size() > 0) {
                adapter.clear();
                empty.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                empty.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }

            // Each item is appended at the current end, so the list keeps the query's order: ids
            // 3, 7 and 5 are shown as 7, 5, 3.
            for (MessageContent messageContent : messageContentRealmResults) {
                adapter.add(adapter.getItemCount(), messageContent);
            }

        } catch (Exception ex) {
            Log.e("refreshMessages", "Failed to load messages", ex);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_message_list);
        // Must come after setContentView, because binding searches the window's views, and before
        // refreshMessages, which uses recyclerView and empty.
        ButterKnife.bind(this);

        refreshMessages();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onMessageClicked(MessageContent messageContent) {
        // The link opens before the write, so navigation happens even if marking the message read
        // fails.
        openUrl(messageContent.url);
        Realm realm = null;
        try {
            realm = Controller.getInstance().getRealm();
            realm.beginTransaction();
            messageContent.isRead = true;
            realm.copyToRealmOrUpdate(messageContent);
            realm.commitTransaction();
            adapter.update(messageContent);

        } catch (Exception ex) {
            // Cancels an open transaction on failure, so that later beginTransaction calls on the
            // shared Realm are not rejected as nested.
            if (realm != null && realm.isInTransaction()) {
                realm.cancelTransaction();
            }
        }
    }
}
