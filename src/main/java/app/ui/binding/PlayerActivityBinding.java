/*
 * Binds the main player screen. A static table gives each of 130 layout view ids a slot in a
 * 133-slot array that mapBindings() fills, and the constructor hands those views to
 * PlayerLayoutBinding in that base's parameter order. One variable, a FavoritesViewModel under id
 * 9, drives the bindings: setVariable() stores it, sets dirty bit 0x1 and requests a rebind, while
 * the constructor and invalidateAll() set bit 0x2. executeBindings() takes and clears the bits
 * under this object's lock and, when either bit was set, passes the model's selected flag to
 * AppUtils.setVisible() for nextIcon and previousIcon.
 */
package app.ui.binding;

import app.util.AppUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.FavoritesViewModel;

import ir.garvimex.braravex3.R;

public class PlayerActivityBinding extends PlayerLayoutBinding  {

    /**
     * Keys are layout view ids and values are slots in the array mapBindings() returns. Slots 0, 1
     * and 2 have no entry here, and every value must stay below 133, the array size passed in the
     * public constructor.
     */
    public static final android.util.SparseIntArray VIEW_IDS = new android.util.SparseIntArray();
    /**
     * Bit 0x1 marks a new view model and bit 0x2 a full rebind; all reads and writes happen under
     * this object's monitor. The -1 start value never survives construction, because the
     * constructor overwrites it with 0x2.
     */
    public long mDirtyFlags = -1L;
    static {
        // Slots run from 3 to 132 without gaps or repeats: 130 listed views plus the three
        // unlisted slots 0 to 2 give exactly the 133 slots requested.
        VIEW_IDS.put(R.id.sliding_layout, 3);
        VIEW_IDS.put(R.id.drawerLayout, 4);
        VIEW_IDS.put(R.id.mainFrame, 5);
        VIEW_IDS.put(R.id.pager, 6);
        VIEW_IDS.put(R.id.toolbarFrame, 7);
        VIEW_IDS.put(R.id.rowFrame, 8);
        VIEW_IDS.put(R.id.thumb, 9);
        VIEW_IDS.put(R.id.radioTitle, 10);
        VIEW_IDS.put(R.id.radioFreq, 11);
        VIEW_IDS.put(R.id.searchBtn, 12);
        VIEW_IDS.put(R.id.shortcutBtn, 13);
        VIEW_IDS.put(R.id.followLoader, 14);
        VIEW_IDS.put(R.id.followBtn, 15);
        VIEW_IDS.put(R.id.reminderBtn, 16);
        VIEW_IDS.put(R.id.offlineBtn, 17);
        VIEW_IDS.put(R.id.indicatorFrame, 18);
        VIEW_IDS.put(R.id.indicator, 19);
        VIEW_IDS.put(R.id.circleMenuBtn, 20);
        VIEW_IDS.put(R.id.materialSearchView, 21);
        VIEW_IDS.put(R.id.progress, 22);
        VIEW_IDS.put(R.id.mainDrawerFrame, 23);
        VIEW_IDS.put(R.id.backDarkFrame, 24);
        VIEW_IDS.put(R.id.backDarkImage, 25);
        VIEW_IDS.put(R.id.currentProgFrame, 26);
        VIEW_IDS.put(R.id.currentThumb, 27);
        VIEW_IDS.put(R.id.circleGradient, 28);
        VIEW_IDS.put(R.id.currentText, 29);
        VIEW_IDS.put(R.id.recyclerFrame, 30);
        VIEW_IDS.put(R.id.indicatorSwitch, 31);
        VIEW_IDS.put(R.id.radioTabNama, 32);
        VIEW_IDS.put(R.id.radioTabOstani, 33);
        VIEW_IDS.put(R.id.radioTabMain, 34);
        VIEW_IDS.put(R.id.centerBtn, 35);
        VIEW_IDS.put(R.id.playerLinear, 36);
        VIEW_IDS.put(R.id.playerFrame, 37);
        VIEW_IDS.put(R.id.pdFrame, 38);
        VIEW_IDS.put(R.id.toolBackFrame, 39);
        VIEW_IDS.put(R.id.imageThumb, 40);
        VIEW_IDS.put(R.id.extraFrame, 41);
        VIEW_IDS.put(R.id.playerDarkFrame, 42);
        VIEW_IDS.put(R.id.topFrame, 43);
        VIEW_IDS.put(R.id.gradientPlayerTop, 44);
        VIEW_IDS.put(R.id.volumeFrame, 45);
        VIEW_IDS.put(R.id.volumeSeekbar, 46);
        VIEW_IDS.put(R.id.muteBtn, 47);
        VIEW_IDS.put(R.id.addToPlaylistBtn, 48);
        VIEW_IDS.put(R.id.repeatBtn, 49);
        VIEW_IDS.put(R.id.settingBtn, 50);
        VIEW_IDS.put(R.id.goToDetailBtn, 51);
        VIEW_IDS.put(R.id.alarmBtn, 52);
        VIEW_IDS.put(R.id.minimizeBtn, 53);
        VIEW_IDS.put(R.id.shareBtn, 54);
        VIEW_IDS.put(R.id.voteBtn, 55);
        VIEW_IDS.put(R.id.popWeb, 56);
        VIEW_IDS.put(R.id.pBtnFrame2, 57);
        VIEW_IDS.put(R.id.playBtn2, 58);
        VIEW_IDS.put(R.id.pvBar2, 59);
        VIEW_IDS.put(R.id.autoText, 60);
        VIEW_IDS.put(R.id.driveModeBtn, 61);
        VIEW_IDS.put(R.id.shareModeBtn, 62);
        VIEW_IDS.put(R.id.skipNextBtn, 63);
        VIEW_IDS.put(R.id.skipPreviousBtn, 64);
        VIEW_IDS.put(R.id.goToStartBtn, 65);
        VIEW_IDS.put(R.id.forwardBtn, 66);
        VIEW_IDS.put(R.id.liveForwardBtn, 67);
        VIEW_IDS.put(R.id.goToLiveBtn, 68);
        VIEW_IDS.put(R.id.backwardBtn, 69);
        VIEW_IDS.put(R.id.liveBackwardBtn, 70);
        VIEW_IDS.put(R.id.reLiveFrame, 71);
        VIEW_IDS.put(R.id.reLiveBtn, 72);
        VIEW_IDS.put(R.id.dlCurrentFrame, 73);
        VIEW_IDS.put(R.id.dlCurrentPv, 74);
        VIEW_IDS.put(R.id.dlCurrentBtn, 75);
        VIEW_IDS.put(R.id.dlSize, 76);
        VIEW_IDS.put(R.id.descLinear, 77);
        VIEW_IDS.put(R.id.descBtn, 78);
        VIEW_IDS.put(R.id.attachFileLinear, 79);
        VIEW_IDS.put(R.id.attachFileBtn, 80);
        VIEW_IDS.put(R.id.plLinear, 81);
        VIEW_IDS.put(R.id.playlistBtn, 82);
        VIEW_IDS.put(R.id.playlistText, 83);
        VIEW_IDS.put(R.id.cmLinear, 84);
        VIEW_IDS.put(R.id.commentBtn, 85);
        VIEW_IDS.put(R.id.commentCnt, 86);
        VIEW_IDS.put(R.id.likeLinear, 87);
        VIEW_IDS.put(R.id.likeBtn, 88);
        VIEW_IDS.put(R.id.likeCount, 89);
        VIEW_IDS.put(R.id.dislikeLinear, 90);
        VIEW_IDS.put(R.id.dislikeBtn, 91);
        VIEW_IDS.put(R.id.dislikeCount, 92);
        VIEW_IDS.put(R.id.textContentLinear2, 93);
        VIEW_IDS.put(R.id.subject2, 94);
        VIEW_IDS.put(R.id.title2, 95);
        VIEW_IDS.put(R.id.relatedFrame, 96);
        VIEW_IDS.put(R.id.relatedArrow, 97);
        VIEW_IDS.put(R.id.relatedTopFrame, 98);
        VIEW_IDS.put(R.id.closeRelatedBtn, 99);
        VIEW_IDS.put(R.id.relatedRecycler, 100);
        VIEW_IDS.put(R.id.closePlayerBtn, 101);
        VIEW_IDS.put(R.id.textContentLinear, 102);
        VIEW_IDS.put(R.id.subject, 103);
        VIEW_IDS.put(R.id.title, 104);
        VIEW_IDS.put(R.id.sdLogo, 105);
        VIEW_IDS.put(R.id.pBtnFrame, 106);
        VIEW_IDS.put(R.id.playBtn, 107);
        VIEW_IDS.put(R.id.pvBar, 108);
        VIEW_IDS.put(R.id.livePlayerSeekbar, 109);
        VIEW_IDS.put(R.id.playerSeekbar, 110);
        VIEW_IDS.put(R.id.timeLinear, 111);
        VIEW_IDS.put(R.id.totalTime, 112);
        VIEW_IDS.put(R.id.currentTime, 113);
        VIEW_IDS.put(R.id.likeAnimBtn, 114);
        VIEW_IDS.put(R.id.simpleExoFrame, 115);
        VIEW_IDS.put(R.id.fsBtn, 116);
        VIEW_IDS.put(R.id.fileLinear, 117);
        VIEW_IDS.put(R.id.sendFileLinear, 118);
        VIEW_IDS.put(R.id.sendImageLinear, 119);
        VIEW_IDS.put(R.id.sendVoiceLinear, 120);
        VIEW_IDS.put(R.id.sendRecordVoiceLinear, 121);
        VIEW_IDS.put(R.id.goToAudioFrame, 122);
        VIEW_IDS.put(R.id.videoThumbImage, 123);
        VIEW_IDS.put(R.id.videoAudioText, 124);
        VIEW_IDS.put(R.id.driveModeFrame, 125);
        VIEW_IDS.put(R.id.totalTime2, 126);
        VIEW_IDS.put(R.id.currentTime2, 127);
        VIEW_IDS.put(R.id.forwardBtn2, 128);
        VIEW_IDS.put(R.id.backwardBtn2, 129);
        VIEW_IDS.put(R.id.driveModeClose, 130);
        VIEW_IDS.put(R.id.playBtn3, 131);
        VIEW_IDS.put(R.id.autoTextFrame, 132);
    }

    /**
     * The root must hold, at each mapped slot, a view of the class the private constructor casts
     * to; otherwise construction fails with ClassCastException.
     */
    public PlayerActivityBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings() walks the inflated tree once and returns all 133 slots; the null argument
        // means no included layouts are expanded.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 133, null, VIEW_IDS));
    }

    // the views are mapped once and then handed to the base binding
    private PlayerActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because no observable fields are tracked. Arguments
        // are positional: each cast must match the base parameter at the same position, so
        // changing a slot in VIEW_IDS or the base constructor's order means updating this list
        // too. For example, slot 48 (addToPlaylistBtn) comes first as a material Button, and the
        // unlisted slots 2 and 1 are passed as ImageViews in that order.
        super(bindingComponent, root, 0
                , (com.rey.material.widget.Button) bindings[48]
                , (com.rey.material.widget.Button) bindings[52]
                , (android.widget.ImageView) bindings[80]
                , (android.widget.LinearLayout) bindings[79]
                , (android.widget.TextView) bindings[60]
                , (android.widget.FrameLayout) bindings[132]
                , (android.view.View) bindings[24]
                , (android.widget.ImageView) bindings[25]
                , (com.rey.material.widget.Button) bindings[69]
                , (com.rey.material.widget.Button) bindings[129]
                , (androidx.cardview.widget.CardView) bindings[35]
                , (android.view.View) bindings[28]
                , (androidx.cardview.widget.CardView) bindings[20]
                , (android.widget.ImageView) bindings[101]
                , (android.widget.ImageView) bindings[99]
                , (android.widget.LinearLayout) bindings[84]
                , (android.widget.ImageView) bindings[85]
                , (android.widget.TextView) bindings[86]
                , (android.widget.FrameLayout) bindings[26]
                , (android.widget.TextView) bindings[29]
                , (com.makeramen.roundedimageview.RoundedImageView) bindings[27]
                , (android.widget.TextView) bindings[113]
                , (android.widget.TextView) bindings[127]
                , (android.widget.ImageView) bindings[78]
                , (android.widget.LinearLayout) bindings[77]
                , (android.widget.ImageView) bindings[91]
                , (android.widget.TextView) bindings[92]
                , (android.widget.LinearLayout) bindings[90]
                , (android.widget.ImageView) bindings[75]
                , (android.widget.LinearLayout) bindings[73]
                , (com.rey.material.widget.ProgressView) bindings[74]
                , (android.widget.TextView) bindings[76]
                , (androidx.drawerlayout.widget.DrawerLayout) bindings[4]
                , (android.widget.ImageView) bindings[61]
                , (android.widget.ImageView) bindings[130]
                , (android.widget.FrameLayout) bindings[125]
                , (android.widget.FrameLayout) bindings[41]
                , (android.widget.LinearLayout) bindings[117]
                , (android.widget.ImageView) bindings[15]
                , (com.rey.material.widget.ProgressView) bindings[14]
                , (com.rey.material.widget.Button) bindings[66]
                , (com.rey.material.widget.Button) bindings[128]
                , (android.widget.ImageView) bindings[116]
                , (android.widget.FrameLayout) bindings[122]
                , (android.widget.ImageView) bindings[51]
                , (com.rey.material.widget.Button) bindings[68]
                , (com.rey.material.widget.Button) bindings[65]
                , (android.view.View) bindings[44]
                , (android.widget.ImageView) bindings[40]
                , (utils.CustomTabLayout) bindings[19]
                , (android.widget.FrameLayout) bindings[18]
                , (android.widget.LinearLayout) bindings[31]
                , (com.like.LikeButton) bindings[114]
                , (android.widget.ImageView) bindings[88]
                , (android.widget.TextView) bindings[89]
                , (android.widget.LinearLayout) bindings[87]
                , (com.rey.material.widget.Button) bindings[70]
                , (com.rey.material.widget.Button) bindings[67]
                , (androidx.appcompat.widget.AppCompatSeekBar) bindings[109]
                , (android.widget.FrameLayout) bindings[0]
                , (android.widget.FrameLayout) bindings[23]
                , (android.widget.FrameLayout) bindings[5]
                , (br.com.mauker.materialsearchview.MaterialSearchView) bindings[21]
                , (com.rey.material.widget.Button) bindings[53]
                , (com.rey.material.widget.Button) bindings[47]
                , (android.widget.ImageView) bindings[17]
                , (android.widget.FrameLayout) bindings[106]
                , (android.widget.FrameLayout) bindings[57]
                , (androidx.viewpager.widget.ViewPager) bindings[6]
                , (android.widget.ImageView) bindings[38]
                , (android.widget.LinearLayout) bindings[81]
                , (android.widget.ImageView) bindings[107]
                , (android.widget.ImageView) bindings[58]
                , (android.widget.ImageView) bindings[131]
                , (android.view.View) bindings[42]
                , (android.widget.FrameLayout) bindings[37]
                , (com.google.android.material.card.MaterialCardView) bindings[36]
                , (androidx.appcompat.widget.AppCompatSeekBar) bindings[110]
                , (android.widget.ImageView) bindings[82]
                , (android.widget.TextView) bindings[83]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[56]
                , (com.rey.material.widget.ProgressView) bindings[22]
                , (com.rey.material.widget.ProgressView) bindings[108]
                , (com.rey.material.widget.ProgressView) bindings[59]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[34]
                , (android.widget.TextView) bindings[32]
                , (android.widget.TextView) bindings[33]
                , (android.widget.TextView) bindings[10]
                , (android.widget.ImageView) bindings[72]
                , (android.widget.LinearLayout) bindings[71]
                , (android.widget.FrameLayout) bindings[30]
                , (android.widget.ImageView) bindings[97]
                , (android.widget.LinearLayout) bindings[96]
                , (androidx.recyclerview.widget.RecyclerView) bindings[100]
                , (android.widget.FrameLayout) bindings[98]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.ImageView) bindings[49]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.ImageView) bindings[105]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.LinearLayout) bindings[118]
                , (android.widget.LinearLayout) bindings[119]
                , (android.widget.LinearLayout) bindings[121]
                , (android.widget.LinearLayout) bindings[120]
                , (com.rey.material.widget.Button) bindings[50]
                , (com.rey.material.widget.Button) bindings[54]
                , (android.widget.ImageView) bindings[62]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.FrameLayout) bindings[115]
                , (com.rey.material.widget.Button) bindings[63]
                , (com.rey.material.widget.Button) bindings[64]
                , (com.sothree.slidinguppanel.SlidingUpPanelLayout) bindings[3]
                , (android.widget.TextView) bindings[103]
                , (android.widget.TextView) bindings[94]
                , (android.widget.LinearLayout) bindings[102]
                , (android.widget.LinearLayout) bindings[93]
                , (com.makeramen.roundedimageview.RoundedImageView) bindings[9]
                , (android.widget.FrameLayout) bindings[111]
                , (android.widget.TextView) bindings[104]
                , (android.widget.TextView) bindings[95]
                , (android.widget.FrameLayout) bindings[39]
                , (android.widget.FrameLayout) bindings[7]
                , (android.widget.FrameLayout) bindings[43]
                , (android.widget.TextView) bindings[112]
                , (android.widget.TextView) bindings[126]
                , (android.widget.TextView) bindings[124]
                , (android.widget.ImageView) bindings[123]
                , (android.widget.FrameLayout) bindings[45]
                , (androidx.appcompat.widget.AppCompatSeekBar) bindings[46]
                , (android.widget.ImageView) bindings[55]
        );
            // These lines run only after super() has stored the views, because miniFrame, nextIcon
            // and previousIcon are base-class fields; a null in any of them throws
            // NullPointerException here. nextIcon and previousIcon are the two views
            // executeBindings() later updates.
            this.miniFrame.setTag(null);
            this.nextIcon.setTag(null);
            this.previousIcon.setTag(null);

        // Registering this binding on the root lets DataBindingUtil.getBinding(root) return it
        // later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                // Overwrites the -1 start value with only the full-rebind bit, so
                // hasPendingBindings() is true until the first pass clears it.
                mDirtyFlags = 0x2L;
        }
        // The first pass sees 0x2, which matches the 0x3 mask in executeBindings(); if no view
        // model is set by then, selected reads as false and AppUtils.setVisible() receives false
        // for both icons.
        requestRebind();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Same bit as at construction, so the next pass reapplies icon visibility from
            // whichever view model is current at that moment.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never requests a rebind; a change to the
        // model reaches the views only through setVariable() or invalidateAll().
        return false;
    }


    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that setVariable() and executeBindings() use, so a bit set on another thread
        // is seen. Returns true while any bit is pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Starts true and is cleared only for ids other than 9, and those ids leave every field
        // and flag untouched.
        boolean variableSet = true;
          if (9 == variableId) {
            // null is accepted and later reads as selected = false; an object of another type
            // throws ClassCastException before any flag changes.
            this.mViewModel = (FavoritesViewModel) variable;
            // The dirty bit is set before notifyPropertyChanged(9) and super.requestRebind(), so any pass they start sees the new
            // view model.
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            // Informs the property-change listeners registered on this binding that property 9
            // changed.
            notifyPropertyChanged(9);
            // Schedules executeBindings(); with bit 0x1 set, that pass recomputes and reapplies
            // icon visibility.
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void executeBindings() {
        // Flags are copied and cleared together under the lock. A bit that setVariable() sets while this
        // pass runs stays set for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Stays null when there is no view model, so safeUnbox() below yields false.
        Boolean viewModelPlayObjMean = null;
        // The view model is read once, after the snapshot, so one pass works on a single instance
        // even if setVariable() replaces it meanwhile.
        FavoritesViewModel viewModel = mViewModel;
        // This default is used only when the mask test fails, and in that case the views below are
        // not touched at all.
        boolean viewModelPlay = false;

        // 0x3 covers both the view-model bit and the full-rebind bit. Example: a snapshot of 0x1
        // after setVariable() gives 0x1 & 0x3 = 1, so the value is recomputed; a snapshot of 0
        // skips both blocks.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // selected is a Boolean field and may itself be null.
                    viewModelPlayObjMean = viewModel.selected;
                }

                // ViewDataBinding.safeUnbox() turns a null Boolean into false instead of throwing,
                // so a missing model and an unset selected flag both read as false.
                viewModelPlay = ViewDataBinding.safeUnbox(viewModelPlayObjMean);
        }
        // Same mask as above, so the views are written only in passes where the value was just
        // recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

            // Both icons always receive the same value, taken from a single read of selected in
            // this pass.
            AppUtils.setVisible(this.nextIcon, viewModelPlay);
            AppUtils.setVisible(this.previousIcon, viewModelPlay);
        }
    }

}
