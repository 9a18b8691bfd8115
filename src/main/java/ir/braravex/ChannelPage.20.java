package ir.braravex;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import fragment.AddPlaylistFrag;
import fragment.BaseFrag;
import fragment.BaseHistoryFrag;
import fragment.DetailFrag;
import fragment.DownloadFrag;
import fragment.MainWebFrag;
import fragment.MoreBaseFrag;
import fragment.OnAirFrag;
import fragment.ProgramFrag;
import fragment.ScheduleFrag;
import fragment.SettingsFrag;
import fragment.TimeArchiveFrag;
import java.util.HashMap;
import java.util.List;

import ir.garvimex.braravex3.R;

import playBackground.BackAudioService;
import ir.talletix.network.model.IntroResponseModel;
import restOptions.restModel.MBaseDetailsModel;
import restOptions.restModel.MBaseTabsModels;
import restOptions.restModel.PlayerModelNew;
import restOptions.restModel.RadioTabsModel;

import app.config.UserPreferences;
import d.b.a.a.TextBuilder;
import app.ui.binding.PlayerLayoutBinding;
import app.ui2.RegisteredFragmentAdapter;
import app.util.AppUtils;

public class ChannelPage extends DefaultActivity {

    public PlayerLayoutBinding binding2;
    public List<IntroResponseModel> introResponses;
    public DefaultBandwidthMeter bandwidthMeter;
    public Intent serviceIntent;
    public ServiceConnection serviceConnection;
    public BackAudioService audioService;
    public AddPlaylistFrag addPlaylistFrag;
    public SettingsFrag settingsFrag;
    public ScheduleFrag scheduleFrag;
    public ProgramFrag programFrag;
    public TimeArchiveFrag timeArchiveFrag;
    public BaseHistoryFrag historyFrag;
    public View firstView;
    public View secondView;
    public View thirdView;
    /**
     * playerModel starts out non-null, so the service intent can read it before any item is
     * chosen.
     */
    public PlayerModelNew playerModel = new PlayerModelNew();
    public DownloadFrag downloadFrag;
    public DetailFrag detailFrag;
    public MoreBaseFrag moreBaseFrag;
    public boolean isLoading;
    public int currentIndex;
    public String lastAction;
    public String bindUrl;
    public String currentTitle;
    public String currentName;
    public String currentId;
    public String pageType;
    public String pageId;
    public int lastPosition;
    public long lastPlayedPos;
    public int retryCount;
    public boolean isLive;
    public boolean hasPendingPlay;
    public long bufferedTimestamp;

    /**
     * Night mode ignores primaryColorStr and always uses fixed grays.
     */
    public final void applyThemeColors(String primaryColorStr, PorterDuff.Mode mode, boolean isVideo) {
        if (UserPreferences.getNightModeState()) {
            binding2.brightnessFrame.setBackgroundColor(getResources().getColor(R.color.gray_85));
            binding2.sheetFrame.setBackgroundColor(getResources().getColor(R.color.gray_80));
            binding2.tabLayout.setBackgroundColor(getResources().getColor(R.color.gray_80));
            binding2.historyFrame.getBackground().setColorFilter(getResources().getColor(R.color.gray_60), mode);
            // Video previews get no tint, so the image is shown unfiltered.
            if (!isVideo)
                binding2.panelImage.setColorFilter(getResources().getColor(R.color.gray_80), mode);
            else
                binding2.panelImage.setColorFilter(null);
            binding2.previewCard.setCardBackgroundColor(getResources().getColor(R.color.gray_80));
            binding2.separator.getBackground().setColorFilter(getResources().getColor(R.color.gray_70), mode);

        } else {
            if (primaryColorStr != null && !primaryColorStr.isEmpty()) {
                // On releases below 21, gray backgrounds are set instead of white. The color
                // filters below tint either one.
                if (Build.VERSION.SDK_INT < 21) {
                    binding2.brightnessFrame.setBackgroundColor(getResources().getColor(R.color.gray_60));
                    binding2.sheetFrame.setBackgroundColor(getResources().getColor(R.color.gray_40));
                    binding2.tabLayout.setBackgroundColor(getResources().getColor(R.color.gray_40));
                } else {
                    binding2.sheetFrame.setBackgroundColor(getResources().getColor(R.color.white));
                    binding2.brightnessFrame.setBackgroundColor(getResources().getColor(R.color.white));
                    binding2.tabLayout.setBackgroundColor(getResources().getColor(R.color.white));
                }

                // The color string holds "r,g,b"
                String[] colorParts = primaryColorStr.split(",");
                // Each background color is set first and then tinted with a filter on that same
                // drawable. Reversing the order would replace the tinted drawable with a plain
                // one. Example: "30,60,90" gives argb(230,30,60,90) here, alpha 140 on the
                // separator and alpha 220 on the tabs and sheet.
                binding2.historyFrame.getBackground().setColorFilter(Color.argb(230, Integer.valueOf(colorParts[0]), Integer.valueOf(colorParts[1]), Integer.valueOf(colorParts[2])), mode);
                if (!isVideo)
                    binding2.panelImage.setColorFilter(Color.argb(230, Integer.valueOf(colorParts[0]), Integer.valueOf(colorParts[1]), Integer.valueOf(colorParts[2])), mode);
                else
                    binding2.panelImage.setColorFilter(null);

                binding2.previewCard.setCardBackgroundColor(Color.argb(230, Integer.valueOf(colorParts[0]), Integer.valueOf(colorParts[1]), Integer.valueOf(colorParts[2])));
                binding2.separator.getBackground().setColorFilter(Color.argb(140, Integer.valueOf(colorParts[0]), Integer.valueOf(colorParts[1]), Integer.valueOf(colorParts[2])), mode);
                binding2.brightnessFrame.getBackground().setColorFilter(Color.argb(230, Integer.valueOf(colorParts[0]), Integer.valueOf(colorParts[1]), Integer.valueOf(colorParts[2])), mode);
                binding2.tabLayout.getBackground().setColorFilter(Color.argb(220, Integer.valueOf(colorParts[0]), Integer.valueOf(colorParts[1]), Integer.valueOf(colorParts[2])), mode);
                binding2.sheetFrame.getBackground().setColorFilter(Color.argb(220, Integer.valueOf(colorParts[0]), Integer.valueOf(colorParts[1]), Integer.valueOf(colorParts[2])), mode);

                // The status theme gets the opaque color, without the alpha used above.
                AppUtils.applyThemeColor(this, Color.rgb(Integer.valueOf(colorParts[0]), Integer.valueOf(colorParts[1]), Integer.valueOf(colorParts[2])));
            } else {
                // With no color, only the tabs and sheet are reset. The other views keep what they
                // had.
                binding2.tabLayout.setBackgroundColor(getResources().getColor(R.color.gray_70));
                binding2.sheetFrame.setBackgroundColor(getResources().getColor(R.color.gray_70));
            }
        }
    }

    public class ChannelPagerAdapter extends RegisteredFragmentAdapter {
        public List<RadioTabsModel> item;
        public String channelId;

        public ChannelPagerAdapter(a.n.a.g_2 fm, List<RadioTabsModel> item, String channelId) {
            super(fm);
            new HashMap<>();
            this.item = item;
            new HashMap<>();
            this.channelId = channelId;
        }

        @Override
        public int getCount() {
            return item.size();
        }

        @Override
        public Fragment getItem(int position) {
            // The type must not be null, because a switch on a null String throws. Any code not
            // listed, including "5", falls through to the web page.
            String type = item.get(position).getType();

            switch (type) {
                case "1":
                    return OnAirFrag.newInstance(channelId, item.get(position).getFeedAddress(), position, true);

                case "2":
                    // Each field keeps only the most recently created instance.
                    scheduleFrag = ScheduleFrag.newInstance(channelId, item.get(position).getFeedAddress());
                    return scheduleFrag;

                case "3":
                    programFrag = ProgramFrag.newInstance(channelId, item.get(position).getFeedAddress());
                    return programFrag;

                case "4":
                    timeArchiveFrag = TimeArchiveFrag.newInstance(channelId, item.get(position).getFeedAddress());
                    return timeArchiveFrag;

                case "6":
                    // Type "6" pages never receive details.
                    return BaseFrag.newInstance(item.get(position).getFeedAddress(), null, item.get(position).getTitle(), pageType, pageId, true);

                // The channel id and feed address are the only arguments the web page gets.
                default:
                    Bundle args = new Bundle();
                    args.putString("channelId", channelId);
                    args.putString("url", item.get(position).getFeedAddress());
                    Fragment webFragment = new MainWebFrag();
                    webFragment.setArguments(args);
                    return webFragment;
            }
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            return (Fragment) super.instantiateItem(container, position);
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Returning POSITION_NONE makes every notifyDataSetChanged recreate all pages, so a
            // replaced item list shows up. Each rebuild also reassigns the activity's
            // scheduleFrag, programFrag and timeArchiveFrag fields.
            return POSITION_NONE;
        }
    }

    public class ChannelTabsAdapter extends RegisteredFragmentAdapter {
        public List<MBaseTabsModels> item;
        public MBaseDetailsModel details;

        public ChannelTabsAdapter(a.n.a.g_2 fm, List<MBaseTabsModels> item, MBaseDetailsModel details) {
            super(fm);
            this.item = item;
            this.details = details;
        }

        @Override
        public int getCount() {
            return item.size();
        }

        @Override
        public Fragment getItem(int position) {
            // The type must not be null, because a switch on a null String throws. Any code not
            // listed falls through to the web page.
            String type = item.get(position).getURLType();
            switch (type) {
                case "1":
                    // Tabs in this adapter have no channel, so the channel id is empty.
                    return OnAirFrag.newInstance("", item.get(position).getFeedAddress(), position, true);

                case "10":
                    historyFrag = BaseHistoryFrag.newInstance(pageType, pageId);
                    return historyFrag;

                case "5":
                    // Only the last tab receives the page details
                    if (position == (item.size() - 1)) {
                        return BaseFrag.newInstance(item.get(position).getFeedAddress(), details, item.get(position).getTitle(), pageType, pageId, true);
                    } else
                        return BaseFrag.newInstance(item.get(position).getFeedAddress(), null, item.get(position).getTitle(), pageType, pageId, true);

                default:
                    Bundle args = new Bundle();
                    args.putString("channelId", "");
                    args.putString("url", item.get(position).getFeedAddress());
                    Fragment webFragment = new MainWebFrag();
                    webFragment.setArguments(args);
                    return webFragment;
            }
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            return (Fragment) super.instantiateItem(container, position);
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }

    // Averages the bitmap's pixels into a stroke color for the selected card
    public class BitmapColorTask extends AsyncTask<Void, Void, Void> {
        public int strokeColor = (int) 0;
        public int sumE2 = (int) 0;
        /**
         * Sums are long because an int would overflow: 255 times about 8.42 million pixels already
         * passes 2^31, so any bitmap larger than roughly 2900x2900 would wrap.
         */
        public long r = (long) 0;
        public long g = (long) 0;
        public long b = (long) 0;
        public long c = (long) 0;
        public int rr = (int) 0;
        public int gg = (int) 0;
        public int bb = (int) 0;
        public Bitmap drawableBitmap;

        public BitmapColorTask(Bitmap bitmap) {
            this.drawableBitmap = bitmap;
        }

        @Override
        public Void doInBackground(Void... objects) {
            try {
                if (drawableBitmap != null) {
                    // Every pixel is read with getPixel, so the work grows with width times
                    // height.
                    for (int i = 0; i < drawableBitmap.getHeight(); i++) {
                        for (int j = 0; j < drawableBitmap.getWidth(); j++) {
                            int pixel = drawableBitmap.getPixel(j, i);
                            c++;
                            r += Color.red(pixel);
                            g += Color.green(pixel);
                            b += Color.blue(pixel);
                        }
                    }

                    // The average ignores alpha. A 2x1 bitmap with pixels (200,0,0) and (100,50,0)
                    // gives (150,25,0). If the width or height is 0, c stays 0 and the division
                    // throws; the catch logs it and strokeColor stays 0.
                    rr = (int) (r / c);
                    gg = (int) (g / c);
                    bb = (int) (b / c);

                    if (rr > 210) sumE2++;
                    if (bb > 210) sumE2++;
                    if (gg > 210) sumE2++;
                    strokeColor = Color.rgb(rr, gg, bb);
                }
            } catch (Exception e) {
                TextBuilder.logError(e, e);
            }
            return null;
        }

        @Override
        public void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            try {
                // Night mode always uses fixed grays and ignores the computed color.
                if (UserPreferences.getNightModeState()) {
                    binding2.selectedCard.setStrokeColor(getResources().getColor(R.color.gray_80));
                    binding2.progressDivider.getBackground().setColorFilter(getResources().getColor(R.color.gray_70), PorterDuff.Mode.SRC_ATOP);
                } else {
                    // Color.rgb always sets alpha to 0xFF, so a computed color is never 0. A value
                    // of 0 therefore means there was no bitmap or the averaging failed, and the
                    // current stroke and divider colors are left as they are.
                    if (strokeColor != 0) {
                        binding2.selectedCard.setStrokeColor(strokeColor);
                        binding2.progressDivider.getBackground().setColorFilter(strokeColor, PorterDuff.Mode.SRC_ATOP);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * This builds the playback intent from the activity's current fields at the moment it runs.
     * Those fields should be set before execute is called.
     */
    public class BackAudioStarter extends AsyncTask<Void, String, Void> {
        public String path;
        public String title;
        public String videoImage;
        public boolean isOffline;
        public String name;

        public BackAudioStarter(String path, String title, String name, String videoImage, boolean isOffline) {
            this.path = path;
            this.title = title;
            this.videoImage = videoImage;
            this.isOffline = isOffline;
            this.name = name;
        }

        @Override
        public Void doInBackground(Void... voids) {
            try {
                // lastAction is cleared before each new start.
                lastAction = "";
                serviceIntent = new Intent(ChannelPage.this, BackAudioService.class);
                serviceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                serviceIntent.setAction(Intent.ACTION_USER_FOREGROUND);
                serviceIntent.putExtra("path", path);

                // Playback always starts from position 0 in the intent. Offline items also carry
                // currentPos.
                serviceIntent.putExtra("position", 0);

                serviceIntent.putExtra("title", title);
                serviceIntent.putExtra("name", name);
                serviceIntent.putExtra("videoImage", videoImage);
                serviceIntent.putExtra("is_offline", isOffline);
                serviceIntent.putExtra("bindUrl", bindUrl);
                // pageId must not be null here, or the exception skips the service start entirely.
                // When the page has no id, or the download list is visible, all three ids come
                // from playerModel instead of the page.
                if (pageId.isEmpty()) {
                    serviceIntent.putExtra("channelId", playerModel.getPageId());
                    serviceIntent.putExtra("pageType", playerModel.getPageType());
                    serviceIntent.putExtra("pageId", playerModel.getPageId());
                } else {
                    if (downloadFrag != null && downloadFrag.isVisible()) {
                        serviceIntent.putExtra("channelId", playerModel.getPageId());
                        serviceIntent.putExtra("pageType", playerModel.getPageType());
                        serviceIntent.putExtra("pageId", playerModel.getPageId());
                    } else {
                        serviceIntent.putExtra("channelId", pageId);
                        serviceIntent.putExtra("pageType", pageType);
                        serviceIntent.putExtra("pageId", pageId);
                    }
                }
                serviceIntent.putExtra("playlistPos", currentIndex);
                serviceIntent.putExtra("offlineBindString", currentTitle);
                serviceIntent.putExtra("is_live", isLive);

                // Online playback sends the whole playerModel. Offline playback sends only the
                // current id and bufferedTimestamp as the resume position.
                if (!isOffline) {
                    serviceIntent.putExtra("id", "");
                    serviceIntent.putExtra("itemObject", playerModel);
                } else {
                    serviceIntent.putExtra("id", currentId);
                    serviceIntent.putExtra("currentPos", bufferedTimestamp);
                }
                // Both branches start the service as a foreground service. ContextCompat covers
                // releases before O.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(serviceIntent);
                } else {
                    ContextCompat.startForegroundService(ChannelPage.this, serviceIntent);
                }

                // The service is bound only when a connection already exists. bindAudioService has
                // no such check and relies on its catch.
                if (serviceConnection != null) {
                    bindService(serviceIntent, serviceConnection, 128);
                }
            } catch (Exception e) {
                TextBuilder.logError(e, e);
            }
            return null;
        }

        @Override
        public void onPostExecute(Void v) {
            super.onPostExecute(v);
            try {
                // isIgnoringBatteryOptimizations needs API 23. The prompt appears only when the
                // app is not exempt and power saving is on.
                if (Build.VERSION.SDK_INT >= 23) {
                    PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
                    if (!powerManager.isIgnoringBatteryOptimizations(getPackageName()) && powerManager.isPowerSaveMode()) {
                        Toast.makeText(ChannelPage.this, "\u0628\u0631\u0627\u06cc \u062c\u0644\u0648\u06af\u06cc\u0631\u06cc \u0627\u0632 \u0627\u062e\u062a\u0644\u0627\u0644 \u062f\u0631 \u067e\u062e\u0634 \u0635\u062f\u0627\u060c \u062d\u0627\u0644\u062a \u0630\u062e\u06cc\u0631\u0647 \u0627\u0646\u0631\u0698\u06cc \u0631\u0627 \u0628\u0631\u0627\u06cc \u0622\u0648\u0627\u0646\u0645\u0627 \u063a\u06cc\u0631 \u0641\u0639\u0627\u0644 \u06a9\u0646\u06cc\u062f", Toast.LENGTH_LONG).show();
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        // Any result handling has to match request code 175.
                        startActivityForResult(intent, 175);
                    }
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace();
            }
        }
    }

    public void play(PlayerModelNew playerModelNew) {
        downloadItem(playerModelNew, 0);
    }

    public final void bindAudioService() {
        try {
            bindService(serviceIntent, serviceConnection, 128);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class MessageReceiver extends BroadcastReceiver {

        public MessageReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }

    /**
     * A hidden panel stays hidden. Any other state is collapsed before the playlist is added.
     */
    public void showPlaylistFragment(PlayerModelNew playerModelNew, int itemPosition) {
        if (binding2.slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.HIDDEN)
            binding2.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);

        addPlaylistFrag = AddPlaylistFrag.newInstance(playerModelNew, itemPosition, true);
        a.n.a.n_2 transaction = new a.n.a.a_2((a.n.a.h_2) p());
        transaction.k(R.anim.frag_fade_in, R.anim.frag_fade_out);
        transaction.b(R.id.mainFrame, addPlaylistFrag);
        transaction.f();
    }

    public void showMoreBaseFragment(String url, String baseType, boolean isSmallPage) {
        // Only a visible earlier instance is handled first. A hidden one is left where it is.
        if (moreBaseFrag != null && moreBaseFrag.isVisible()) {
            a.n.a.n_2 transaction = new a.n.a.a_2((a.n.a.h_2) p());
            transaction.j(moreBaseFrag);
            transaction.f();
        }
        a.n.a.n_2 transaction = new a.n.a.a_2((a.n.a.h_2) p());
        moreBaseFrag = MoreBaseFrag.newInstance(url, null, baseType, isSmallPage);
        transaction.k(android.R.anim.fade_in, android.R.anim.fade_out);
        transaction.h(R.id.mainFrame, moreBaseFrag, "moreBaseFrag", 1);
        transaction.d("moreBaseFrag");
        transaction.f();

        // A null baseType skips the detail handling.
        if (baseType != null) {
            if (baseType.equals("DetailTag")) {
                isLoading = true;
                if (binding2.slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    binding2.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                }
            }
        }
        // This reads the moreBaseFrag field when it runs, 600 ms later. If another call replaces
        // the field within that time, both delayed runs load the newer fragment.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                moreBaseFrag.startLoadPage();
            }
        }, 600);
    }

    public void showDetailFragment(boolean isMovie, String type, String pageType, String id) {
        if (detailFrag != null && detailFrag.isVisible()) {
            a.n.a.n_2 transaction = new a.n.a.a_2((a.n.a.h_2) p());
            transaction.j(detailFrag);
            transaction.f();
        }
        a.n.a.n_2 transaction = new a.n.a.a_2((a.n.a.h_2) p());
        // this.pageType is the page's own type, and pageType is the parameter for the opened item.
        // Both are passed on.
        detailFrag = DetailFrag.newInstance(isMovie, type, pageType, id, this.pageType, pageId, true);
        transaction.k(android.R.anim.fade_in, android.R.anim.fade_out);
        transaction.h(R.id.mainFrame, detailFrag, "detailFrag", 1);
        transaction.d("detailFrag");
        transaction.f();
    }
}
