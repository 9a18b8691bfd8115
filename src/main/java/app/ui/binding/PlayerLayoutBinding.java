/*
 * Holds direct references to the views of a large player layout for the code that drives it. A
 * concrete subclass passes in the inflated views in a fixed parameter order, and the constructor
 * stores them in final fields. Three of these parameters land in fields with other names. After
 * that, a further group of plain View fields is found by id under the root. The class adds no
 * binding logic of its own, and mViewModel is a public field that the constructor leaves alone.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import br.com.mauker.materialsearchview.MaterialSearchView;

import com.google.android.material.card.MaterialCardView;
import com.like.LikeButton;
import com.makeramen.roundedimageview.RoundedImageView;
import com.rey.material.widget.Button;
import com.rey.material.widget.ProgressView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import app.viewmodel.FavoritesViewModel;
import utils.CustomTabLayout;

import ir.garvimex.braravex3.R;

/**
 * Abstract and without bodies for ViewDataBinding's binding methods such as executeBindings and
 * setVariable, so only a subclass can be created, and that subclass supplies both those methods
 * and the views.
 */
public abstract class PlayerLayoutBinding extends ViewDataBinding {
    /**
     * Not set by the constructor, so it is null until some caller assigns it; nothing in this
     * class reads it or requests a rebind when it changes.
     */
    public FavoritesViewModel mViewModel;
    /**
     * Every view field is final and assigned once in the constructor. A binding therefore keeps
     * the same view objects for its whole life, and there are no setters to swap one later.
     */
    // Views ChannelPage shows, hides and listens on that the generated constructor does not hand over.
    public final View resumeOverlay;
    /**
     * This and the other View-typed fields up to controlsBar are filled by findViewById on the
     * root at the end of the constructor, not from parameters; their static type is plain View, so
     * callers must cast to use a subtype's methods.
     */
    public final View resumeOverlayShade;
    public final View resumeOverlayButton;
    public final View drawerBackground;
    public final View channelAvatar;
    public final View trackNavigation;
    public final View timeDivider;
    public final View seekDivider;
    public final View liveIndicator;
    public final View tokenButton;
    public final View titleBar;
    public final View sendPanelTouchBlocker;
    public final View progressRow;
    public final View playerTouchBlocker;
    public final View placeholderView;
    public final View menuButton;
    public final View drawerCloseButton;
    public final View controlsTouchBlocker;
    public final View controlsBar;
    /**
     * From here through lockIcon, each field takes the constructor parameter of the same name.
     */
    public final Button playButton;
    public final Button pauseButton;
    public final ImageView thumbImage;
    public final LinearLayout topBar;
    public final TextView titleText;
    /**
     * Only this field takes the parameter of its own name; contentFrame2 and contentFrame3 go to
     * mainFrame and miniPlayerBar instead.
     */
    public final FrameLayout contentFrame;
    public final View divider;
    public final ImageView iconImage;
    public final Button prevButton;
    public final Button nextButton;
    public final CardView cardContainer;
    public final View separator;
    /**
     * cardContainer and previewCard are both CardView, and only their parameter position tells
     * them apart; selectedCard further down is a MaterialCardView.
     */
    public final CardView previewCard;
    public final ImageView coverImage;
    public final ImageView shareImage;
    public final LinearLayout infoLayout;
    public final TextView durationText;
    public final FrameLayout artworkFrame;
    public final TextView subtitleText;
    public final RoundedImageView avatarImage;
    public final TextView authorText;
    public final TextView dateText;
    public final ImageView badgeImage;
    public final LinearLayout actionRow;
    public final ImageView likeIcon;
    public final TextView countText;
    public final LinearLayout footerRow;
    public final ImageView menuIcon;
    public final LinearLayout headerRow;
    /**
     * This is one of five ProgressView fields, along with bufferProgress, spinnerProgress,
     * uploadProgress and downloadProgress. Because they share a type, a reordered argument list
     * still compiles but puts spinners in the wrong fields.
     */
    public final ProgressView loadingProgress;
    public final TextView emptyText;
    /**
     * The DrawerLayout arrives as a parameter, while drawerBackground and drawerCloseButton are
     * found by id; those two are found only if they sit under the root passed to the constructor.
     */
    public final DrawerLayout drawerLayout;
    public final ImageView logoImage;
    public final ImageView shadowImage;
    public final FrameLayout overlayFrame;
    public final FrameLayout bannerFrame;
    /**
     * controlsRow is a LinearLayout passed in, whereas controlsBar further up is a plain View
     * found by id; they are separate fields and need not be the same view.
     */
    public final LinearLayout controlsRow;
    public final ImageView downloadIcon;
    public final ProgressView bufferProgress;
    public final Button repeatButton;
    public final Button shuffleButton;
    public final ImageView favoriteIcon;
    public final FrameLayout queueFrame;
    public final ImageView queueIcon;
    public final Button rewindButton;
    public final Button forwardButton;
    public final View progressDivider;
    public final ImageView speakerIcon;
    /**
     * Typed as the app's own CustomTabLayout, so the subclass must pass that class or a subclass
     * of it.
     */
    public final CustomTabLayout tabLayout;
    public final FrameLayout sheetFrame;
    public final LinearLayout sheetRow;
    /**
     * likeButton is a LikeButton widget, while likeIcon above is a plain ImageView; the two are
     * separate views with separate parameters.
     */
    public final LikeButton likeButton;
    public final ImageView castIcon;
    public final TextView lyricsText;
    public final LinearLayout lyricsRow;
    public final Button speedButton;
    public final Button sleepButton;
    /**
     * This is one of three AppCompatSeekBar fields, along with volumeSeekBar and gainSeekBar. They
     * are told apart only by parameter position, so the compiler cannot catch a swap between them.
     */
    public final AppCompatSeekBar seekBar;
    public final FrameLayout miniFrame;
    public final FrameLayout fullFrame;
    /**
     * searchButton and clearButton below are separate Buttons; the search view's own internal
     * controls are not exposed through this class.
     */
    public final MaterialSearchView searchView;
    public final Button searchButton;
    public final Button clearButton;
    public final ImageView backIcon;
    public final FrameLayout listFrame;
    /**
     * The ViewPager and the tab layout are stored independently; nothing here links the tabs to
     * the pager.
     */
    public final ViewPager pager;
    public final ImageView tabIcon;
    public final LinearLayout tagRow;
    public final ImageView trashIcon;
    public final ImageView editIcon;
    public final ImageView syncIcon;
    public final FrameLayout historyFrame;
    public final MaterialCardView selectedCard;
    public final AppCompatSeekBar volumeSeekBar;
    public final ImageView checkIcon;
    public final TextView timeText;
    /**
     * nextIcon, previousIcon and stopIcon are ImageViews and are distinct from the Button fields
     * prevButton and nextButton above.
     */
    public final ImageView nextIcon;
    public final ImageView previousIcon;
    public final ImageView stopIcon;
    public final ProgressView spinnerProgress;
    public final ProgressView uploadProgress;
    public final ProgressView downloadProgress;
    public final TextView titleLabel;
    public final TextView artistLabel;
    public final TextView albumLabel;
    public final TextView genreLabel;
    public final TextView yearLabel;
    public final ImageView arrowIcon;
    public final LinearLayout bottomRow;
    public final FrameLayout emptyFrame;
    public final LinearLayout extraRow;
    /**
     * This is the only RecyclerView here. This class sets no adapter or layout manager on it, so
     * the list shows nothing until other code supplies both.
     */
    public final RecyclerView recyclerList;
    public final FrameLayout playlistFrame;
    public final ImageView hintIcon;
    public final ImageView starIcon;
    public final ImageView heartIcon;
    public final ImageView flagIcon;
    public final LinearLayout leftRow;
    public final LinearLayout centerRow;
    public final LinearLayout rightRow;
    public final LinearLayout footRow;
    public final Button retryButton;
    public final ImageView warningIcon;
    public final ImageView infoIcon;
    public final FrameLayout errorFrame;
    public final Button confirmButton;
    public final Button cancelButton;
    /**
     * The panel fields that follow are passed in as separate parameters and are not looked up
     * inside this layout.
     */
    public final SlidingUpPanelLayout slidingPanel;
    public final TextView panelTitleText;
    public final TextView panelSubtitleText;
    public final LinearLayout panelTopRow;
    public final LinearLayout panelBottomRow;
    public final RoundedImageView panelImage;
    public final FrameLayout panelFrame;
    /**
     * elapsedText, remainingText and timeText above are three separate TextViews, each from its
     * own parameter.
     */
    public final TextView elapsedText;
    public final TextView remainingText;
    public final FrameLayout volumeFrame;
    public final FrameLayout brightnessFrame;
    public final FrameLayout speedFrame;
    public final TextView speedLabel;
    public final TextView sizeLabel;
    public final TextView qualityLabel;
    public final ImageView moreIcon;
    public final FrameLayout settingsFrame;
    public final AppCompatSeekBar gainSeekBar;
    public final ImageView lockIcon;
    // Views of the layout the constructor receives but the fields above leave out, under ChannelPage's
    // names (layout ids mainFrame, shareBtn, pBtnFrame2)
    public final FrameLayout mainFrame;
    /**
     * Filled from the actionButton parameter, since there is no parameter named shareButton;
     * shareImage above is a separate ImageView.
     */
    public final Button shareButton;
    /**
     * Filled from the contentFrame3 parameter, so the subclass must pass this frame in that
     * position.
     */
    public final FrameLayout miniPlayerBar;

    /**
     * Expects the views in exactly this order. Many neighbouring parameters share a type, as in
     * the runs of Button, ImageView and FrameLayout, so two swapped arguments still compile and
     * the views simply land in the wrong fields. Each argument is stored as given, and nothing
     * here checks it for null.
     */
    public PlayerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               Button playButton,
                               Button pauseButton,
                               ImageView thumbImage,
                               LinearLayout topBar,
                               TextView titleText,
                               FrameLayout contentFrame,
                               View divider,
                               ImageView iconImage,
                               Button prevButton,
                               Button nextButton,
                               CardView cardContainer,
                               View separator,
                               CardView previewCard,
                               ImageView coverImage,
                               ImageView shareImage,
                               LinearLayout infoLayout,
                               ImageView msgImage,
                               TextView durationText,
                               FrameLayout artworkFrame,
                               TextView subtitleText,
                               RoundedImageView avatarImage,
                               TextView authorText,
                               TextView dateText,
                               ImageView badgeImage,
                               LinearLayout actionRow,
                               ImageView likeIcon,
                               TextView countText,
                               LinearLayout footerRow,
                               ImageView menuIcon,
                               LinearLayout headerRow,
                               ProgressView loadingProgress,
                               TextView emptyText,
                               DrawerLayout drawerLayout,
                               ImageView logoImage,
                               ImageView shadowImage,
                               FrameLayout overlayFrame,
                               FrameLayout bannerFrame,
                               LinearLayout controlsRow,
                               ImageView downloadIcon,
                               ProgressView bufferProgress,
                               Button repeatButton,
                               Button shuffleButton,
                               ImageView favoriteIcon,
                               FrameLayout queueFrame,
                               ImageView queueIcon,
                               Button rewindButton,
                               Button forwardButton,
                               View progressDivider,
                               ImageView speakerIcon,
                               CustomTabLayout tabLayout,
                               FrameLayout sheetFrame,
                               LinearLayout sheetRow,
                               LikeButton likeButton,
                               ImageView castIcon,
                               TextView lyricsText,
                               LinearLayout lyricsRow,
                               Button speedButton,
                               Button sleepButton,
                               AppCompatSeekBar seekBar,
                               FrameLayout miniFrame,
                               FrameLayout fullFrame,
                               FrameLayout contentFrame2,
                               MaterialSearchView searchView,
                               Button searchButton,
                               Button clearButton,
                               ImageView backIcon,
                               FrameLayout listFrame,
                               FrameLayout contentFrame3,
                               ViewPager pager,
                               ImageView tabIcon,
                               LinearLayout tagRow,
                               ImageView trashIcon,
                               ImageView editIcon,
                               ImageView syncIcon,
                               View divider2,
                               FrameLayout historyFrame,
                               MaterialCardView selectedCard,
                               AppCompatSeekBar volumeSeekBar,
                               ImageView checkIcon,
                               TextView timeText,
                               ImageView nextIcon,
                               ImageView previousIcon,
                               ImageView stopIcon,
                               ProgressView spinnerProgress,
                               ProgressView uploadProgress,
                               ProgressView downloadProgress,
                               TextView titleLabel,
                               TextView artistLabel,
                               TextView albumLabel,
                               TextView genreLabel,
                               TextView yearLabel,
                               ImageView arrowIcon,
                               LinearLayout bottomRow,
                               FrameLayout emptyFrame,
                               ImageView checkIcon2,
                               LinearLayout extraRow,
                               RecyclerView recyclerList,
                               FrameLayout playlistFrame,
                               ImageView hintIcon,
                               ImageView starIcon,
                               LinearLayout emptyLayout,
                               ImageView heartIcon,
                               ImageView flagIcon,
                               LinearLayout leftRow,
                               LinearLayout centerRow,
                               LinearLayout rightRow,
                               LinearLayout footRow,
                               Button retryButton,
                               Button actionButton,
                               ImageView warningIcon,
                               ImageView infoIcon,
                               FrameLayout errorFrame,
                               Button confirmButton,
                               Button cancelButton,
                               SlidingUpPanelLayout slidingPanel,
                               TextView panelTitleText,
                               TextView panelSubtitleText,
                               LinearLayout panelTopRow,
                               LinearLayout panelBottomRow,
                               RoundedImageView panelImage,
                               FrameLayout panelFrame,
                               TextView elapsedText,
                               TextView remainingText,
                               FrameLayout volumeFrame,
                               FrameLayout brightnessFrame,
                               FrameLayout speedFrame,
                               TextView speedLabel,
                               TextView sizeLabel,
                               TextView qualityLabel,
                               ImageView moreIcon,
                               FrameLayout settingsFrame,
                               AppCompatSeekBar gainSeekBar,
                               ImageView lockIcon) {
        // Runs before any field here is assigned, so every view field of this class is still null
        // while ViewDataBinding's constructor runs; _localFieldCount is passed through unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        // Java requires each final field to be assigned exactly once before the constructor
        // returns. Adding a view therefore takes a field, a parameter and a line in this block,
        // and the compiler rejects a final field that is left unassigned.
        this.playButton = playButton;
        this.pauseButton = pauseButton;
        this.thumbImage = thumbImage;
        this.topBar = topBar;
        this.titleText = titleText;
        this.contentFrame = contentFrame;
        this.divider = divider;
        this.iconImage = iconImage;
        this.prevButton = prevButton;
        this.nextButton = nextButton;
        this.cardContainer = cardContainer;
        this.separator = separator;
        this.previewCard = previewCard;
        this.coverImage = coverImage;
        this.shareImage = shareImage;
        this.infoLayout = infoLayout;
        this.durationText = durationText;
        this.artworkFrame = artworkFrame;
        this.subtitleText = subtitleText;
        this.avatarImage = avatarImage;
        this.authorText = authorText;
        this.dateText = dateText;
        this.badgeImage = badgeImage;
        this.actionRow = actionRow;
        this.likeIcon = likeIcon;
        this.countText = countText;
        this.footerRow = footerRow;
        this.menuIcon = menuIcon;
        this.headerRow = headerRow;
        this.loadingProgress = loadingProgress;
        this.emptyText = emptyText;
        this.drawerLayout = drawerLayout;
        this.logoImage = logoImage;
        this.shadowImage = shadowImage;
        this.overlayFrame = overlayFrame;
        this.bannerFrame = bannerFrame;
        this.controlsRow = controlsRow;
        this.downloadIcon = downloadIcon;
        this.bufferProgress = bufferProgress;
        this.repeatButton = repeatButton;
        this.shuffleButton = shuffleButton;
        this.favoriteIcon = favoriteIcon;
        this.queueFrame = queueFrame;
        this.queueIcon = queueIcon;
        this.rewindButton = rewindButton;
        this.forwardButton = forwardButton;
        this.progressDivider = progressDivider;
        this.speakerIcon = speakerIcon;
        this.tabLayout = tabLayout;
        this.sheetFrame = sheetFrame;
        this.sheetRow = sheetRow;
        this.likeButton = likeButton;
        this.castIcon = castIcon;
        this.lyricsText = lyricsText;
        this.lyricsRow = lyricsRow;
        this.speedButton = speedButton;
        this.sleepButton = sleepButton;
        this.seekBar = seekBar;
        this.miniFrame = miniFrame;
        this.fullFrame = fullFrame;
        this.searchView = searchView;
        this.searchButton = searchButton;
        this.clearButton = clearButton;
        this.backIcon = backIcon;
        this.listFrame = listFrame;
        this.pager = pager;
        this.tabIcon = tabIcon;
        this.tagRow = tagRow;
        this.trashIcon = trashIcon;
        this.editIcon = editIcon;
        this.syncIcon = syncIcon;
        this.historyFrame = historyFrame;
        this.selectedCard = selectedCard;
        this.volumeSeekBar = volumeSeekBar;
        this.checkIcon = checkIcon;
        this.timeText = timeText;
        this.nextIcon = nextIcon;
        this.previousIcon = previousIcon;
        this.stopIcon = stopIcon;
        this.spinnerProgress = spinnerProgress;
        this.uploadProgress = uploadProgress;
        this.downloadProgress = downloadProgress;
        this.titleLabel = titleLabel;
        this.artistLabel = artistLabel;
        this.albumLabel = albumLabel;
        this.genreLabel = genreLabel;
        this.yearLabel = yearLabel;
        this.arrowIcon = arrowIcon;
        this.bottomRow = bottomRow;
        this.emptyFrame = emptyFrame;
        this.extraRow = extraRow;
        this.recyclerList = recyclerList;
        this.playlistFrame = playlistFrame;
        this.hintIcon = hintIcon;
        this.starIcon = starIcon;
        this.heartIcon = heartIcon;
        this.flagIcon = flagIcon;
        this.leftRow = leftRow;
        this.centerRow = centerRow;
        this.rightRow = rightRow;
        this.footRow = footRow;
        this.retryButton = retryButton;
        this.warningIcon = warningIcon;
        this.infoIcon = infoIcon;
        this.errorFrame = errorFrame;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.slidingPanel = slidingPanel;
        this.panelTitleText = panelTitleText;
        this.panelSubtitleText = panelSubtitleText;
        this.panelTopRow = panelTopRow;
        this.panelBottomRow = panelBottomRow;
        this.panelImage = panelImage;
        this.panelFrame = panelFrame;
        this.elapsedText = elapsedText;
        this.remainingText = remainingText;
        this.volumeFrame = volumeFrame;
        this.brightnessFrame = brightnessFrame;
        this.speedFrame = speedFrame;
        this.speedLabel = speedLabel;
        this.sizeLabel = sizeLabel;
        this.qualityLabel = qualityLabel;
        this.moreIcon = moreIcon;
        this.settingsFrame = settingsFrame;
        this.gainSeekBar = gainSeekBar;
        this.lockIcon = lockIcon;
        // mainFrame takes contentFrame2, not contentFrame; since the field's name never appears in
        // the parameter list, this pairing is easy to miss.
        this.mainFrame = contentFrame2;
        this.shareButton = actionButton;
        this.miniPlayerBar = contentFrame3;
        // These lookups run once, after every parameter has been stored. findViewById searches
        // _root and its descendants and returns null when no view has the id. A view added to the
        // hierarchy later is not picked up, and a null stays null for the binding's whole life: a
        // layout without a resumeOverlay id leaves resumeOverlay null, so callers must check
        // before use.
        this.resumeOverlay = _root.findViewById(R.id.resumeOverlay);
        this.resumeOverlayShade = _root.findViewById(R.id.resumeOverlayShade);
        this.resumeOverlayButton = _root.findViewById(R.id.resumeOverlayButton);
        this.drawerBackground = _root.findViewById(R.id.drawerBackground);
        this.channelAvatar = _root.findViewById(R.id.channelAvatar);
        this.trackNavigation = _root.findViewById(R.id.trackNavigation);
        this.timeDivider = _root.findViewById(R.id.timeDivider);
        this.seekDivider = _root.findViewById(R.id.seekDivider);
        this.liveIndicator = _root.findViewById(R.id.liveIndicator);
        this.tokenButton = _root.findViewById(R.id.tokenButton);
        this.titleBar = _root.findViewById(R.id.titleBar);
        // If two views under the root share one of these ids, only one of them is returned, so
        // each looked-up view needs an id that is unique within the layout.
        this.sendPanelTouchBlocker = _root.findViewById(R.id.sendPanelTouchBlocker);
        this.progressRow = _root.findViewById(R.id.progressRow);
        this.playerTouchBlocker = _root.findViewById(R.id.playerTouchBlocker);
        this.placeholderView = _root.findViewById(R.id.placeholderView);
        this.menuButton = _root.findViewById(R.id.menuButton);
        this.drawerCloseButton = _root.findViewById(R.id.drawerCloseButton);
        this.controlsTouchBlocker = _root.findViewById(R.id.controlsTouchBlocker);
        this.controlsBar = _root.findViewById(R.id.controlsBar);
    }

}
