/*
 * Shows a channel's programs in a list that loads once, on the first call to startLoadPage,
 * openProgramSearch, openProgramList or the retry button, each of which goes through
 * getProgramFromServer. That method shows skeleton rows and attaches the repository's LiveData as
 * a source of programViewModel.programs. The observer set up in observeApi then fills the adapter
 * and keeps cloned copies of the result in programModelReserveList. Search filters that reserve
 * list by title-word prefix, with a one-second debounce on a Handler, and closing search restores
 * the full list. Load failures and being offline are shown in messageView.
 */
package fragment;

import androidx.lifecycle.ViewModelProvider;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.SkeletonScreen;
import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.Predicate;

import app.util.AppUtils;

import adapter.ProgramAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.config.UserPreferences;
import app.ui.BaseViewModelFragment;
import app.ui.binding.SearchBinding;
import app.viewmodel.ProgramSourceObserver;
import app.viewmodel.ProgramViewModel;

import br.com.mauker.materialsearchview.MaterialSearchView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import ir.braravex.ChannelPage;
import ir.garvimex.braravex3.R;

import java.util.ArrayList;
import java.util.List;

import restOptions.restModel.ProgramModel;

public class ProgramFrag extends BaseViewModelFragment<SearchBinding, ProgramViewModel> {
    public SearchBinding programFragBinding;
    public ProgramViewModel programViewModel;
    /**
     * The list currently shown, so its indexes match adapter positions in the click listener;
     * filtering and restoring assign a new list here rather than changing the old one.
     */
    public List<ProgramModel> programModelList = new ArrayList<>();
    /**
     * Clones of the last server result: the unfiltered source that search filters and that closing
     * search restores; the search bar only opens once it is non-empty.
     */
    public List<ProgramModel> programModelReserveList = new ArrayList<>();
    public String channelUrl;
    public String channelId;
    public ProgramAdapter adapter;
    public SkeletonScreen skeletonScreen;
    /**
     * Cleared in getProgramFromServer only after the network check passes, so an offline attempt
     * leaves it true and a later call tries to load again.
     */
    public boolean is_firstUse = true;
    public ProgramPageFrag programPageFrag;
    public ProgListFrag progListFrag;
    /**
     * Holds the one pending filter task; each new query replaces it and cancels the previous one.
     */
    public Handler searchItemHandler;
    public Runnable searchItemRunnable;
    /**
     * Query saved by openProgramSearch before the first load; the observer applies it once data
     * arrives and never clears it, so later emissions reopen search with it.
     */
    public String searchItemText = "";

    /**
     * Request code for the speech recognizer; the result is delivered to the host activity,
     * because mActivity starts it.
     */
    public static final int PROGRAM_VOICE_SEARCH = 86;
    public static final int PROGRAM_VOICE=173;

    public ProgramFrag() {
    }

    /**
     * Fields are set directly on the instance; channelUrl must be non-null by the time
     * getProgramFromServer runs, since it calls startsWith on it.
     */
    public static ProgramFrag newInstance(String channelId, String channelUrl) {
        ProgramFrag programFrag = new ProgramFrag();
        programFrag.channelUrl = channelUrl;
        programFrag.channelId = channelId;
        return programFrag;
    }

    @Override
    public ProgramViewModel getViewModel() {
        // The view model is scoped to this fragment and also stored in programViewModel, which
        // observeApi and getProgramFromServer read.
        programViewModel = new ViewModelProvider(this).get(ProgramViewModel.class);
        return programViewModel;
    }

    @Override
    public int getBindingVariables() {
        return 41;
    }

    @Override
    public int getLayoutId() {
        return R.layout.program_frag;
    }

    @Override
    public String getPageTitle() {
        return "صفحه برنامه";
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initialParams creates the adapter that itemClickListener then attaches a
        // listener to. Any exception is sent to Crashlytics and skips the remaining setup steps.
        try {
            programFragBinding = getViewDataBinding();
            initialParams();
            itemClickListener();
            observeApi();
            setOfflineBtnListener(programFragBinding.messageView);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void initialParams() {
        adapter = new ProgramAdapter(programModelList);
        programFragBinding.programRecycler.setAdapter(adapter);
        initialSearchView();
    }

    private void itemClickListener() {
        adapter.setOnClickListener(new ProgramAdapter.MyClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // -1 is RecyclerView's no-position value; a real position indexes
                // programModelList, which holds the filtered list while a search is active.
                if (position != -1) {
                    ((ChannelPage) mActivity).showProgram(programModelList.get(position).getMmCode());
                }
            }
        });
        programFragBinding.searchBarFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until a result has loaded; otherwise the bar is swapped for the
                // open search view.
                if (programModelReserveList != null && programModelReserveList.size() > 0) {
                    programFragBinding.searchBarFrame.setVisibility(View.GONE);
                    programFragBinding.searchView.setVisibility(View.VISIBLE);
                    programFragBinding.searchView.openSearch(false);
                }
            }
        });


        programFragBinding.messageView.findViewById(R.id.retryBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without AppUtils.isNetworkConnected passing, the retry only refreshes the no-internet message and
                // sends no request.
                if (AppUtils.isNetworkConnected(mActivity)) {
                    getProgramFromServer();
                } else {
                    setOfflineMessage(programFragBinding.messageView, R.string.noInternet, R.drawable.offline_holder);
                }
            }
        });


    }

    private void initialSearchView() {
        programFragBinding.searchView.setHint(getResources().getString(R.string.programSearchHintText));
        programFragBinding.searchView.setCloseOnTintClick(false);
        // The 56dp search bar height is converted to pixels for this device.
        programFragBinding.searchView.setSearchBarHeight(((int) AppUtils.dpToPx(56)));
        programFragBinding.searchView.setShouldAnimate(true);
        programFragBinding.searchView.setSuggestionBackground(R.color.white);
        programFragBinding.searchView.setSearchBarColor(getResources().getColor(R.color.white));
        programFragBinding.searchView.setBackgroundColor(getResources().getColor(R.color.full_transparent));
        programFragBinding.searchView.setTransparentBackgroundColor(getResources().getColor(R.color.full_transparent));
        programFragBinding.searchView.setBackNotClose(true);
        programFragBinding.searchView.setTintVisibility(false);

        searchItemListener();
    }

    private void observeApi() {
        programViewModel.programs.observe(getViewLifecycleOwner(), new Observer<List<ProgramModel>>() {
            @Override
            public void onChanged(List<ProgramModel> programModels) {
                try {
                    // A null list means the request failed and shows the problem message; an empty
                    // list is not an error and just shows no rows.
                    if (programModels != null) {
                        if (programFragBinding.messageView.getVisibility() == View.VISIBLE) {
                            programFragBinding.messageView.setVisibility(View.GONE);
                            programFragBinding.messageView.startAnimation(AnimationUtils.loadAnimation(mActivity, android.R.anim.fade_out));
                        }
                        // The reserve is rebuilt from clones on every emission, so it is a
                        // separate copy of this result that later filtering copies from.
                        programModelList = programModels;

                        programModelReserveList.clear();
                        for (int i = 0; i < programModels.size(); i++) {
                            programModelReserveList.add((ProgramModel) programModels.get(i).clone());
                        }
                        // Removes the placeholder rows that getProgramFromServer put over the
                        // recycler.
                        skeletonScreen.hide();
                        adapter.clearAll();
                        adapter.addItems(programModels);

                        // Applies a query saved by openProgramSearch before the data existed,
                        // opening search with that text without submitting it.
                        if (searchItemText != null && !searchItemText.isEmpty()) {
                            programFragBinding.searchBarFrame.setVisibility(View.GONE);
                            programFragBinding.searchView.setVisibility(View.VISIBLE);
                            programFragBinding.searchView.openSearch(false);
                            programFragBinding.searchView.setQuery(searchItemText, false);
                        }

                    } else {
                        setOfflineMessage(programFragBinding.messageView, R.string.problemText, R.drawable.problem_holder);
                    }
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }


            }
        });
    }


    /**
     * Fades the panel in only when it is hidden, so repeated calls just swap its text and image.
     */
    private void setOfflineMessage(View view, int text, int drawable) {

        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
            view.startAnimation(AnimationUtils.loadAnimation(mActivity, android.R.anim.fade_in));
        }

        ((TextView) view.findViewById(R.id.messageText)).setText(text);
        ((ImageView) view.findViewById(R.id.messageImage)).setImageResource(drawable);
    }

    private void searchItemListener() {
        programFragBinding.searchView.setSearchBackListener(new MaterialSearchView.OnSearchBackListener() {
            @Override
            public void onSearchBacked() {
                // Restores the full list before closing the view, then hides the view; the bar
                // itself is shown again by closeSearchProcess.
                closeSearchProcess();
                programFragBinding.searchView.closeWithoutCallback();
                programFragBinding.searchView.setVisibility(View.GONE);
            }
        });

        programFragBinding.searchView.setOnVoiceClickedListener(new MaterialSearchView.OnVoiceClickedListener() {
            @Override
            public void onVoiceClicked() {
                // Asks for a single free-form result in Persian ("fa"); the request goes through
                // the activity under PROGRAM_VOICE_SEARCH.
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "نام برنامه ...");
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "fa");
                mActivity.startActivityForResult(intent, PROGRAM_VOICE_SEARCH);
            }
        });


        programFragBinding.searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                try {
                    // Blank or whitespace-only submissions are ignored; a real submission filters
                    // at once, with no delay, and returning true marks the event as handled.
                    if (!query.trim().isEmpty())
                        searchItemProcess(query, false);
                } catch (Exception e) {
                    d.b.a.a.TextBuilder.logError(e, e);
                }


                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each keystroke schedules a filter one second later; searchItemProcess cancels
                // any earlier pending filter first.
                searchItemProcess(newText, true);
                return false;
            }
        });
        programFragBinding.searchView.setSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewOpened() {
            }

            @Override
            public void onSearchViewClosed() {
                closeSearchProcess();
            }
        });
    }

    /**
     * Resets to the full result by copying the reserve into a fresh list, so later filtering never
     * touches the reserve itself.
     */
    private void closeSearchProcess() {
        programFragBinding.emptyText.setVisibility(View.GONE);
        programFragBinding.searchBarFrame.setVisibility(View.VISIBLE);
        programModelList = new ArrayList<>();
        programModelList.addAll(programModelReserveList);
        adapter.clearAll();
        adapter.addItems(programModelReserveList);
    }

    private void searchItemProcess(final String newText, boolean delay) {
        programFragBinding.emptyText.setVisibility(View.GONE);
        // Cancels the previous task so only the last text typed within the delay is applied. For
        // example, typing "ab" and then "abc" inside one second filters only by "abc".
        if (searchItemRunnable != null && searchItemHandler != null) {
            searchItemHandler.removeCallbacks(searchItemRunnable);
        }

        searchItemRunnable = new Runnable() {
            @Override
            public void run() {
                if (programModelReserveList != null && adapter != null) {
                    // One-character or empty text shows the full list: "a" shows every program,
                    // while "ab" filters.
                    if (newText.length() > 1) {
                        programModelList = new ArrayList<>();
                        programModelList.addAll(programModelReserveList);
                        // keeps only programs with a title word starting with the query
                        CollectionUtils.filter(programModelList, new Predicate<ProgramModel>() {
                            @Override
                            public boolean evaluate(ProgramModel object) {
                                // Titles are split on single spaces and matched with a
                                // case-sensitive prefix: "Morning News" matches "Ne" but not "ne"
                                // or "ews".
                                String[] words = object.getTitle().split(" ");
                                for (String word : words)
                                    if (word.startsWith(newText))
                                        return true;
                                return false;
                            }
                        });

                        adapter.clearAll();
                        // With no matches the adapter is left empty and emptyText is shown in
                        // place of rows.
                        if (programModelList == null || programModelList.size() <= 0) {
                            adapter.notifyDataSetChanged();
                            programFragBinding.emptyText.setVisibility(View.VISIBLE);
                        } else {
                            adapter.addItems(programModelList);
                            programFragBinding.emptyText.setVisibility(View.GONE);
                        }
                    } else {
                        programModelList = new ArrayList<>();
                        programModelList.addAll(programModelReserveList);
                        adapter.clearAll();
                        adapter.addItems(programModelReserveList);
                    }
                }
            }
        };

        // The no-argument Handler uses the Looper of the calling thread, so the filter runs on the
        // same thread that called this method.
        searchItemHandler = new Handler();
        // 1000 ms for typing and 0 ms for submit; either way the filter runs as a posted task, not
        // inline.
        searchItemHandler.postDelayed(searchItemRunnable, delay ? 1000 : 0);
    }

    /**
     * Before the first load, the text is saved and a load is started, and the observer opens
     * search when data arrives. After that, search opens right away. If the device is offline,
     * is_firstUse stays true and the text stays saved.
     */
    public void openProgramSearch(String searchText) {
        if (is_firstUse) {
            searchItemText = searchText;
            getProgramFromServer();
        }else{
            programFragBinding.searchBarFrame.setVisibility(View.GONE);
            programFragBinding.searchView.setVisibility(View.VISIBLE);
            programFragBinding.searchView.openSearch(false);
            programFragBinding.searchView.setQuery(searchText, false);
        }
    }

    /**
     * Returns true only when it consumed the back action by popping the child back stack, which
     * needs progListFrag to be added and visible.
     */
    public boolean popProgListIfExist() {
        if (progListFrag == null || !progListFrag.isAdded() || !progListFrag.isVisible())
            return false;
        else {
            getChildFragmentManager().popBackStack();
            return true;
        }
    }

    /**
     * Starts the one-time load if it is still pending, and always asks the host activity to show
     * the list URL.
     */
    public void openProgramList(String listUrl) {
        if (is_firstUse) {
            getProgramFromServer();
        }
        ((ChannelPage) mActivity).showProgram(listUrl);
    }

    /**
     * Only with a network connection: shows 10 shimmer placeholder rows, whose colour alone
     * depends on night mode. It then clears is_firstUse before the request, so a failed response
     * is retried only through the retry button.
     */
    private void getProgramFromServer() {
        if (AppUtils.isNetworkConnected(mActivity)) {
            if (UserPreferences.isNightMode()) {
                RecyclerViewSkeletonScreen.Builder skeletonBuilder = new RecyclerViewSkeletonScreen.Builder(programFragBinding.programRecycler);
                skeletonBuilder.adapter(adapter);
                skeletonBuilder.load(R.layout.item_skeleton_shimmer_program);
                skeletonBuilder.angle(20);
                skeletonBuilder.color(R.color.gray_70);
                skeletonBuilder.count(10);
                skeletonScreen = skeletonBuilder.show();
            } else {
                RecyclerViewSkeletonScreen.Builder skeletonBuilder = new RecyclerViewSkeletonScreen.Builder(programFragBinding.programRecycler);
                skeletonBuilder.adapter(adapter);
                skeletonBuilder.load(R.layout.item_skeleton_shimmer_program);
                skeletonBuilder.angle(20);
                skeletonBuilder.color(R.color.gray_5);
                skeletonBuilder.count(10);
                skeletonScreen = skeletonBuilder.show();
            }
            is_firstUse = false;
            String channelStartUrl = channelUrl;
            if (!channelStartUrl.startsWith("http://") && !channelStartUrl.startsWith("https://"))
                channelStartUrl = "http://" + channelStartUrl;

            // the repository's result feeds the list observed in observeApi
            LiveData programList = programViewModel.repository.getProgramList(channelStartUrl);
            // Each call adds a new repository LiveData as a source of programs; its values reach
            // the observer in observeApi through ProgramSourceObserver.
            programViewModel.programs.addSource(programList, new ProgramSourceObserver(programViewModel, programList));
        } else {
            setOfflineMessage(programFragBinding.messageView, R.string.noInternet, R.drawable.offline_holder);
        }
    }

    /**
     * Triggers the load only the first time; later calls do nothing.
     */
    public void startLoadPage() {
        if (is_firstUse) {
            getProgramFromServer();
        }
    }

    public void setCommentText(String broadText) {
        if (programFragBinding.searchView != null) {
            programFragBinding.searchView.setQuery(broadText, false);
        }
    }

    /**
     * Unlike setCommentText, this passes true as the second argument and does not check searchView
     * for null.
     */
    public void setSearchWord(String text) {
        programFragBinding.searchView.setQuery(text, true);
    }

    /**
     * The offline button hands off to the host activity's storage-permission request; the cast
     * requires the host to be a ChannelPage.
     */
    private void setOfflineBtnListener(View view) {
        view.findViewById(R.id.playOffline).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ChannelPage) mActivity).requestStoragePermission();
            }
        });
    }
}
