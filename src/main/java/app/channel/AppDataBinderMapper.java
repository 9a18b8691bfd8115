/*
 * Maps Android layout resource ids to binding objects for the data binding runtime. A static block
 * fills layoutIds with one entry per layout, pairing each R.layout id with a small sequential
 * LAYOUT_ constant. getDataBinder() turns a layout id into that constant, checks the root view's
 * tag, and picks a binding class in one of two switches, split into groups of 50. getLayoutId()
 * goes the other way, from a root tag string back to an R.layout id, using reflection on R.layout
 * with layoutIds as a filter. convertBrIdToString() reflects over BR to name a variable id, and
 * collectDependencies() returns the library's baseAdapters mapper.
 */
package app.channel;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import ir.garvimex.braravex3.R;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import d.b.a.a.TextBuilder;
import app.ui.binding.AnswerItemBinding;
import app.ui.binding.AnswerItemBinding2;
import app.ui.binding.AnswerVideoCheckBindingImpl;
import app.ui.binding.ArchiveFragmentBindingImpl;
import app.ui.binding.ArticleItemBindingImpl;
import app.ui.binding.NortaNixItemBindingImpl;
import app.ui.binding.AvatarItemBinding2;
import app.ui.binding.AvatarSheetBinding;
import app.ui.binding.CardBoxBinding;
import app.ui.binding.ChartDialogBinding;
import app.ui.binding.CheckItemBindingImpl;
import app.ui.binding.CommentComposerBinding;
import app.ui.binding.CommentFragmentBinding;
import app.ui.binding.CommentItemBinding;
import app.ui.binding.CommentScreenBindingImpl;
import app.ui.binding.CommentVideoBinding;
import app.ui.binding.ContainerItemBinding;
import app.ui.binding.ContainerItemBinding2;
import app.ui.binding.DetailBinding;
import app.ui.binding.DownloadDetailBinding;
import app.ui.binding.DownloadItemBinding;
import app.ui.binding.EpgListRowBindingImpl;
import app.ui.binding.GuideItemBinding;
import app.ui.binding.HistoryLayoutBindingImpl;
import app.ui.binding.ImagePagerBindingImpl;
import app.ui.binding.IntroPagerBinding;
import app.ui.binding.ItemDetailBindingImpl;
import app.ui.binding.ListWithLoaderBinding;
import app.ui.binding.LoaderListBinding;
import app.ui.binding.LoginBindingImpl;
import app.ui.binding.LogoItemBindingImpl;
import app.ui.binding.MainActivityBindingImpl;
import app.ui.binding.MainBinding;
import app.ui.binding.MainProgramItemBindingImpl;
import app.ui.binding.MessageRecyclerBinding;
import app.ui.binding.NestedRecyclerBindingImpl;
import app.ui.binding.NotificationSwitchBinding;
import app.ui.binding.PagerBinding;
import app.ui.binding.PaginatedPageBindingImpl;
import app.ui.binding.PlaybackSettingsBindingImpl;
import app.ui.binding.PlayerActivityBinding;
import app.ui.binding.PlayerItemBindingImpl;
import app.ui.binding.PlayerSettingsBinding;
import app.ui.binding.PlaylistBindingImpl;
import app.ui.binding.PlaylistItemBinding;
import app.ui.binding.PlaylistItemBindingImpl;
import app.ui.binding.PlaylistSheetBindingImpl;
import app.ui.binding.ProfileSettingsBinding;
import app.ui.binding.ProgramBinding;
import app.ui.binding.ProgramCardBindingImpl;
import app.ui.binding.ProgramDaysBinding;
import app.ui.binding.ProgramDetailBinding;
import app.ui.binding.ProgramItemBinding;
import app.ui.binding.ProgramStaffItemBinding2;
import app.ui.binding.ProgramWallItemBinding;
import app.ui.binding.ProgressListBinding;
import app.ui.binding.ProgressListBindingImpl;
import app.ui.binding.ProgressListScreenBinding;
import app.ui.binding.QuestionPlayerBinding;
import app.ui.binding.RadioItemBinding2;
import app.ui.binding.RadioItemBinding3;
import app.ui.binding.RadioItemBindingImpl;
import app.ui.binding.RadioSelectionBinding;
import app.ui.binding.RecyclerBinding;
import app.ui.binding.ReminderItemBindingImpl;
import app.ui.binding.ReminderListBinding;
import app.ui.binding.ReminderSettingsBindingImpl;
import app.ui.binding.RowAnswerAudioCheckBindingImpl;
import app.ui.binding.RowAnswerAudioRadioBindingImpl;
import app.ui.binding.RowAnswerImageBinding;
import app.ui.binding.RowAnswerTextBinding;
import app.ui.binding.RowCommentAudioBindingImpl;
import app.ui.binding.RowCommentBinding;
import app.ui.binding.RowCommentBindingImpl;
import app.ui.binding.RowMainRadioBindingImpl;
import app.ui.binding.RowMessageAdapterBinding2;
import app.ui.binding.RowPlayerItemBinding;
import app.ui.binding.RowReminderListBindingImpl;
import app.ui.binding.RowSquareContainerAdapterBinding2;
import app.ui.binding.SearchBinding2;
import app.ui.binding.SelectableItemBindingImpl;
import app.ui.binding.SettingsBinding2;
import app.ui.binding.ToolbarRecyclerBinding;
import app.ui.binding.VideoAnswerRowBinding;
import app.ui.binding.VideoBoxBinding;
import app.ui.binding.VideoItemBinding;
import app.ui.binding.WebTextBinding;

/**
 * Holds no instance state: every lookup reads the static layoutIds table and the static LAYOUT_
 * constants, so all instances behave alike. Both getDataBinder() overloads and getLayoutId() treat
 * a table value of 0 as an unknown layout, which is why the constants start at 1.
 */
public class AppDataBinderMapper extends DataBinderMapper {
  /**
   * The constants run from 1 to 87 with no gaps or duplicates. 0 is left unused because it is the
   * not-found value of layoutIds. Each number also decides which switch in getDataBinder() handles the layout,
   * so changing one means checking its group of 50.
   */
  final static int LAYOUT_ACTIVITYCHANNELPAGE = 1;

  /**
   * In the index 0 switch, this constant yields MainBinding, but only when the root tag is exactly
   * layout/activity_firstpage_0.
   */
  final static int LAYOUT_ACTIVITYFIRSTPAGE = 2;

  final static int LAYOUT_ACTIVITYINTRO = 3;

  /**
   * Its case builds PlaylistSheetBindingImpl. The row layout row_add_playlist has its own
   * constant, LAYOUT_ROWADDPLAYLIST = 37, and a different binding class, so the two must not be
   * swapped.
   */
  final static int LAYOUT_ADDPLAYLISTFRAG = 4;

  final static int LAYOUT_ALLREMINDERFRAG = 5;

  final static int LAYOUT_AUDIOCOMMANDDIALOGFRAG = 6;

  final static int LAYOUT_AUDIOHELPDIALOGFRAG = 7;

  /**
   * Resolves to AvatarSheetBinding, while the row layout row_avatar_image (LAYOUT_ROWAVATARIMAGE =
   * 47) resolves to AvatarItemBinding2.
   */
  final static int LAYOUT_AVATARBOTTOMSHEET = 8;

  /**
   * base_frag is bound with ProgressListScreenBinding, which is a separate class from
   * ProgressListBinding and ProgressListBindingImpl used by constants 28 and 31.
   */
  final static int LAYOUT_BASEFRAG = 9;

  final static int LAYOUT_BASEHISTORYFRAG = 10;

  final static int LAYOUT_COMMENTFRAG = 11;

  /**
   * detail_frag yields ItemDetailBindingImpl, while LAYOUT_STAFFFRAG = 84 yields DetailBinding.
   * The similar names do not make the two bindings interchangeable.
   */
  final static int LAYOUT_DETAILFRAG = 12;

  /**
   * download_frag is bound with MainActivityBindingImpl. For each layout, only its case in
   * getDataBinder() fixes the binding class; the layout name does not.
   */
  final static int LAYOUT_DOWNLOADFRAG = 13;

  final static int LAYOUT_FRAGAUTOTEXT = 14;

  final static int LAYOUT_FRAGDOWNLOADDETAIL = 15;

  /**
   * frag_player_item resolves to RecyclerBinding, not to any of the player item bindings used by
   * the row layouts.
   */
  final static int LAYOUT_FRAGPLAYERITEM = 16;

  /**
   * guide_frag yields GuideItemBinding in the index 0 switch.
   */
  final static int LAYOUT_GUIDEFRAG = 17;

  final static int LAYOUT_IMAGEGALLERYFRAG = 18;

  final static int LAYOUT_INTERACTIONSFRAG = 19;

  final static int LAYOUT_INTROFRAG = 20;

  /**
   * menu_frag is bound with ProfileSettingsBinding, while profile_frag (26) is bound with
   * LoginBindingImpl.
   */
  final static int LAYOUT_MENUFRAG = 21;

  final static int LAYOUT_MESSAGEFRAG = 22;

  final static int LAYOUT_MOREBASEFRAG = 23;

  final static int LAYOUT_ONAIRFRAG = 24;

  final static int LAYOUT_PLAYLISTBOTTOMSHEET = 25;

  /**
   * profile_frag resolves to LoginBindingImpl when its root tag is layout/profile_frag_0.
   */
  final static int LAYOUT_PROFILEFRAG = 26;

  final static int LAYOUT_PROGPARTFRAG = 27;

  /**
   * proglist_frag yields ProgressListBinding, and program_staff (31) yields
   * ProgressListBindingImpl. These are two distinct classes, each built only by its own case.
   */
  final static int LAYOUT_PROGLISTFRAG = 28;

  final static int LAYOUT_PROGRAMFRAG = 29;

  final static int LAYOUT_PROGRAMPAGEFRAG = 30;

  /**
   * Resolves to ProgressListBindingImpl. It differs from LAYOUT_ROWPROGRAMSTAFF = 69, which
   * resolves to ProgramStaffItemBinding2 in the index 1 switch.
   */
  final static int LAYOUT_PROGRAMSTAFF = 31;

  final static int LAYOUT_PROGRAMWALL = 32;

  final static int LAYOUT_QUESTIONFRAG = 33;

  final static int LAYOUT_QUESTIONLISTFRAG = 34;

  final static int LAYOUT_QUESTIONRESULTFRAG = 35;

  final static int LAYOUT_REMINDERFRAG = 36;

  /**
   * row_add_playlist yields PlaylistItemBindingImpl, and row_detail_playlist (56) yields
   * PlaylistItemBinding, a different class.
   */
  final static int LAYOUT_ROWADDPLAYLIST = 37;

  final static int LAYOUT_ROWANSWERAUDIOCHECK = 38;

  final static int LAYOUT_ROWANSWERAUDIORADIO = 39;

  /**
   * row_answer_image_check resolves to AnswerItemBinding, while row_answer_text_radio (43)
   * resolves to AnswerItemBinding2.
   */
  final static int LAYOUT_ROWANSWERIMAGECHECK = 40;

  final static int LAYOUT_ROWANSWERIMAGERADIO = 41;

  final static int LAYOUT_ROWANSWERTEXTCHECK = 42;

  final static int LAYOUT_ROWANSWERTEXTRADIO = 43;

  final static int LAYOUT_ROWANSWERVIDEOCHECK = 44;

  final static int LAYOUT_ROWANSWERVIDEORADIO = 45;

  /**
   * row_audio_help is bound with NortaNixItemBindingImpl.
   */
  final static int LAYOUT_ROWAUDIOHELP = 46;

  final static int LAYOUT_ROWAVATARIMAGE = 47;

  final static int LAYOUT_ROWBANNER = 48;

  final static int LAYOUT_ROWCOMMANDRESPONSE = 49;

  /**
   * Highest constant handled by the index 0 switch. A new constant placed here would push later
   * values past group boundaries.
   */
  final static int LAYOUT_ROWCOMMANDRESPONSEBACK = 50;

  /**
   * row_comment yields RowCommentBindingImpl, while row_comment_image (54) yields
   * RowCommentBinding.
   */
  final static int LAYOUT_ROWCOMMENT = 51;

  final static int LAYOUT_ROWCOMMENTAUDIO = 52;

  final static int LAYOUT_ROWCOMMENTFILE = 53;

  final static int LAYOUT_ROWCOMMENTIMAGE = 54;

  final static int LAYOUT_ROWCOMMENTVIDEO = 55;

  /**
   * Resolves to PlaylistItemBinding, not the Impl class that LAYOUT_ROWADDPLAYLIST uses.
   */
  final static int LAYOUT_ROWDETAILPLAYLIST = 56;

  final static int LAYOUT_ROWEPGLIST = 57;

  final static int LAYOUT_ROWGRIDCONTAINERADAPTER = 58;

  final static int LAYOUT_ROWGRIDTEXTCONTAINERADAPTER = 59;

  final static int LAYOUT_ROWGRIDTEXTCONTAINERBOXADAPTER = 60;

  final static int LAYOUT_ROWGRIDTEXTCONTAINERSMALL = 61;

  /**
   * row_main_base is bound with MainProgramItemBindingImpl, and row_main_program (63) is bound
   * with LogoItemBindingImpl.
   */
  final static int LAYOUT_ROWMAINBASE = 62;

  final static int LAYOUT_ROWMAINPROGRAM = 63;

  /**
   * row_main_radio (64) and row_radio_main (73) are separate layouts with separate constants,
   * resolving to RowMainRadioBindingImpl and RadioItemBinding2.
   */
  final static int LAYOUT_ROWMAINRADIO = 64;

  final static int LAYOUT_ROWMESSAGEADAPTER = 65;

  final static int LAYOUT_ROWNOTIFITEM = 66;

  final static int LAYOUT_ROWPLAYLIST = 67;

  /**
   * row_prog_part resolves to DownloadItemBinding.
   */
  final static int LAYOUT_ROWPROGPART = 68;

  final static int LAYOUT_ROWPROGRAMSTAFF = 69;

  final static int LAYOUT_ROWPROGRAMWALL = 70;

  final static int LAYOUT_ROWPROGRAMLIST = 71;

  final static int LAYOUT_ROWQUESTIONLIST = 72;

  final static int LAYOUT_ROWRADIOMAIN = 73;

  final static int LAYOUT_ROWRADIOMAINLINEAR = 74;

  final static int LAYOUT_ROWRADIOMAINLINEARWITHTITLE = 75;

  /**
   * row_remind_list (76) and row_reminder_list (77) are distinct layouts, bound with
   * ReminderItemBindingImpl and RowReminderListBindingImpl.
   */
  final static int LAYOUT_ROWREMINDLIST = 76;

  final static int LAYOUT_ROWREMINDERLIST = 77;

  final static int LAYOUT_ROWSQUARECONTAINERADAPTER = 78;

  final static int LAYOUT_ROWVIDEOMAIN = 79;

  final static int LAYOUT_SCHEDULEFRAG = 80;

  final static int LAYOUT_SENDFILEFRAG = 81;

  final static int LAYOUT_SETTINGDIALOGFRAG = 82;

  final static int LAYOUT_SETTINGSFRAG = 83;

  final static int LAYOUT_STAFFFRAG = 84;

  final static int LAYOUT_TIMEARCHIVEFRAG = 85;

  final static int LAYOUT_TYPEFRAG = 86;

  /**
   * Highest constant in use. A new one numbered 88 up to 100 still belongs to the index 1 switch,
   * and 101 would need a new branch.
   */
  final static int LAYOUT_WEBFRAG = 87;

  /**
   * Keys are R.layout resource ids and values are the LAYOUT_ constants above. The capacity of 87
   * matches the number of puts in the static block, and SparseIntArray grows if more are added.
   * The field is public and its contents can be changed, so a put from any caller changes what getDataBinder()
   * resolves.
   */
  public final static SparseIntArray layoutIds = new SparseIntArray(87);

  static {
    // Each R.layout id is read into a local and then put; the locals carry no other meaning. The
    // static block runs once at class initialisation, so layoutIds is full before any method here
    // can read it.
    int key = R.layout.activity_channelpage;
    // SparseIntArray.put replaces the value for a key it already holds. If the same R.layout id
    // were put twice, the later LAYOUT_ constant would win and the earlier one could no longer be
    // reached through getDataBinder().
    layoutIds.put(key, LAYOUT_ACTIVITYCHANNELPAGE);
    // The order of puts has no effect on lookups, because SparseIntArray keeps its keys sorted
    // itself and finds them by binary search.
    int key1 = R.layout.activity_firstpage;
    layoutIds.put(key1, LAYOUT_ACTIVITYFIRSTPAGE);
    int key2 = R.layout.activity_intro;
    layoutIds.put(key2, LAYOUT_ACTIVITYINTRO);
    int key3 = R.layout.add_playlist_frag;
    layoutIds.put(key3, LAYOUT_ADDPLAYLISTFRAG);
    int key4 = R.layout.all_reminder_frag;
    layoutIds.put(key4, LAYOUT_ALLREMINDERFRAG);
    int key5 = R.layout.audio_command_dialog_frag;
    layoutIds.put(key5, LAYOUT_AUDIOCOMMANDDIALOGFRAG);
    int key6 = R.layout.audio_help_dialog_frag;
    layoutIds.put(key6, LAYOUT_AUDIOHELPDIALOGFRAG);
    int key7 = R.layout.avatar_bottom_sheet;
    layoutIds.put(key7, LAYOUT_AVATARBOTTOMSHEET);
    int key8 = R.layout.base_frag;
    layoutIds.put(key8, LAYOUT_BASEFRAG);
    int key9 = R.layout.base_history_frag;
    layoutIds.put(key9, LAYOUT_BASEHISTORYFRAG);
    int key10 = R.layout.comment_frag;
    layoutIds.put(key10, LAYOUT_COMMENTFRAG);
    int key11 = R.layout.detail_frag;
    layoutIds.put(key11, LAYOUT_DETAILFRAG);
    int key12 = R.layout.download_frag;
    layoutIds.put(key12, LAYOUT_DOWNLOADFRAG);
    int key13 = R.layout.frag_auto_text;
    layoutIds.put(key13, LAYOUT_FRAGAUTOTEXT);
    int key14 = R.layout.frag_download_detail;
    layoutIds.put(key14, LAYOUT_FRAGDOWNLOADDETAIL);
    int key15 = R.layout.frag_player_item;
    layoutIds.put(key15, LAYOUT_FRAGPLAYERITEM);
    int key16 = R.layout.guide_frag;
    layoutIds.put(key16, LAYOUT_GUIDEFRAG);
    int key17 = R.layout.image_gallery_frag;
    layoutIds.put(key17, LAYOUT_IMAGEGALLERYFRAG);
    int key18 = R.layout.interactions_frag;
    layoutIds.put(key18, LAYOUT_INTERACTIONSFRAG);
    int key19 = R.layout.intro_frag;
    layoutIds.put(key19, LAYOUT_INTROFRAG);
    int key20 = R.layout.menu_frag;
    layoutIds.put(key20, LAYOUT_MENUFRAG);
    int key21 = R.layout.message_frag;
    layoutIds.put(key21, LAYOUT_MESSAGEFRAG);
    int key22 = R.layout.more_base_frag;
    layoutIds.put(key22, LAYOUT_MOREBASEFRAG);
    int key23 = R.layout.onair_frag;
    layoutIds.put(key23, LAYOUT_ONAIRFRAG);
    int key24 = R.layout.playlist_bottomsheet;
    layoutIds.put(key24, LAYOUT_PLAYLISTBOTTOMSHEET);
    int key25 = R.layout.profile_frag;
    layoutIds.put(key25, LAYOUT_PROFILEFRAG);
    int key26 = R.layout.prog_part_frag;
    layoutIds.put(key26, LAYOUT_PROGPARTFRAG);
    int key27 = R.layout.proglist_frag;
    layoutIds.put(key27, LAYOUT_PROGLISTFRAG);
    int key28 = R.layout.program_frag;
    layoutIds.put(key28, LAYOUT_PROGRAMFRAG);
    int key29 = R.layout.program_page_frag;
    layoutIds.put(key29, LAYOUT_PROGRAMPAGEFRAG);
    int key30 = R.layout.program_staff;
    layoutIds.put(key30, LAYOUT_PROGRAMSTAFF);
    int key31 = R.layout.program_wall;
    layoutIds.put(key31, LAYOUT_PROGRAMWALL);
    int key32 = R.layout.question_frag;
    layoutIds.put(key32, LAYOUT_QUESTIONFRAG);
    int key33 = R.layout.question_list_frag;
    layoutIds.put(key33, LAYOUT_QUESTIONLISTFRAG);
    int key34 = R.layout.question_result_frag;
    layoutIds.put(key34, LAYOUT_QUESTIONRESULTFRAG);
    int key35 = R.layout.reminder_frag;
    layoutIds.put(key35, LAYOUT_REMINDERFRAG);
    int key36 = R.layout.row_add_playlist;
    layoutIds.put(key36, LAYOUT_ROWADDPLAYLIST);
    int key37 = R.layout.row_answer_audio_check;
    layoutIds.put(key37, LAYOUT_ROWANSWERAUDIOCHECK);
    int key38 = R.layout.row_answer_audio_radio;
    layoutIds.put(key38, LAYOUT_ROWANSWERAUDIORADIO);
    int key39 = R.layout.row_answer_image_check;
    layoutIds.put(key39, LAYOUT_ROWANSWERIMAGECHECK);
    int key40 = R.layout.row_answer_image_radio;
    layoutIds.put(key40, LAYOUT_ROWANSWERIMAGERADIO);
    int key41 = R.layout.row_answer_text_check;
    layoutIds.put(key41, LAYOUT_ROWANSWERTEXTCHECK);
    int key42 = R.layout.row_answer_text_radio;
    layoutIds.put(key42, LAYOUT_ROWANSWERTEXTRADIO);
    int key43 = R.layout.row_answer_video_check;
    layoutIds.put(key43, LAYOUT_ROWANSWERVIDEOCHECK);
    int key44 = R.layout.row_answer_video_radio;
    layoutIds.put(key44, LAYOUT_ROWANSWERVIDEORADIO);
    int key45 = R.layout.row_audio_help;
    layoutIds.put(key45, LAYOUT_ROWAUDIOHELP);
    int key46 = R.layout.row_avatar_image;
    layoutIds.put(key46, LAYOUT_ROWAVATARIMAGE);
    int key47 = R.layout.row_banner;
    layoutIds.put(key47, LAYOUT_ROWBANNER);
    int key48 = R.layout.row_command_response;
    layoutIds.put(key48, LAYOUT_ROWCOMMANDRESPONSE);
    int key49 = R.layout.row_command_response_back;
    layoutIds.put(key49, LAYOUT_ROWCOMMANDRESPONSEBACK);
    int key50 = R.layout.row_comment;
    layoutIds.put(key50, LAYOUT_ROWCOMMENT);
    int key51 = R.layout.row_comment_audio;
    layoutIds.put(key51, LAYOUT_ROWCOMMENTAUDIO);
    int key52 = R.layout.row_comment_file;
    layoutIds.put(key52, LAYOUT_ROWCOMMENTFILE);
    int key53 = R.layout.row_comment_image;
    layoutIds.put(key53, LAYOUT_ROWCOMMENTIMAGE);
    int key54 = R.layout.row_comment_video;
    layoutIds.put(key54, LAYOUT_ROWCOMMENTVIDEO);
    int key55 = R.layout.row_detail_playlist;
    layoutIds.put(key55, LAYOUT_ROWDETAILPLAYLIST);
    int key56 = R.layout.row_epglist;
    layoutIds.put(key56, LAYOUT_ROWEPGLIST);
    int key57 = R.layout.row_grid_container_adapter;
    layoutIds.put(key57, LAYOUT_ROWGRIDCONTAINERADAPTER);
    int key58 = R.layout.row_grid_text_container_adapter;
    layoutIds.put(key58, LAYOUT_ROWGRIDTEXTCONTAINERADAPTER);
    int key59 = R.layout.row_grid_text_container_box_adapter;
    layoutIds.put(key59, LAYOUT_ROWGRIDTEXTCONTAINERBOXADAPTER);
    int key60 = R.layout.row_grid_text_container_small;
    layoutIds.put(key60, LAYOUT_ROWGRIDTEXTCONTAINERSMALL);
    int key61 = R.layout.row_main_base;
    layoutIds.put(key61, LAYOUT_ROWMAINBASE);
    int key62 = R.layout.row_main_program;
    layoutIds.put(key62, LAYOUT_ROWMAINPROGRAM);
    int key63 = R.layout.row_main_radio;
    layoutIds.put(key63, LAYOUT_ROWMAINRADIO);
    int key64 = R.layout.row_message_adapter;
    layoutIds.put(key64, LAYOUT_ROWMESSAGEADAPTER);
    int key65 = R.layout.row_notif_item;
    layoutIds.put(key65, LAYOUT_ROWNOTIFITEM);
    int key66 = R.layout.row_playlist;
    layoutIds.put(key66, LAYOUT_ROWPLAYLIST);
    int key67 = R.layout.row_prog_part;
    layoutIds.put(key67, LAYOUT_ROWPROGPART);
    int key68 = R.layout.row_program_staff;
    layoutIds.put(key68, LAYOUT_ROWPROGRAMSTAFF);
    int key69 = R.layout.row_program_wall;
    layoutIds.put(key69, LAYOUT_ROWPROGRAMWALL);
    int key70 = R.layout.row_programlist;
    layoutIds.put(key70, LAYOUT_ROWPROGRAMLIST);
    int key71 = R.layout.row_question_list;
    layoutIds.put(key71, LAYOUT_ROWQUESTIONLIST);
    int key72 = R.layout.row_radio_main;
    layoutIds.put(key72, LAYOUT_ROWRADIOMAIN);
    int key73 = R.layout.row_radio_main_linear;
    layoutIds.put(key73, LAYOUT_ROWRADIOMAINLINEAR);
    int key74 = R.layout.row_radio_main_linear_with_title;
    layoutIds.put(key74, LAYOUT_ROWRADIOMAINLINEARWITHTITLE);
    int key75 = R.layout.row_remind_list;
    layoutIds.put(key75, LAYOUT_ROWREMINDLIST);
    int key76 = R.layout.row_reminder_list;
    layoutIds.put(key76, LAYOUT_ROWREMINDERLIST);
    int key77 = R.layout.row_square_container_adapter;
    layoutIds.put(key77, LAYOUT_ROWSQUARECONTAINERADAPTER);
    int key78 = R.layout.row_video_main;
    layoutIds.put(key78, LAYOUT_ROWVIDEOMAIN);
    int key79 = R.layout.schedule_frag;
    layoutIds.put(key79, LAYOUT_SCHEDULEFRAG);
    int key80 = R.layout.send_file_frag;
    layoutIds.put(key80, LAYOUT_SENDFILEFRAG);
    int key81 = R.layout.setting_dialog_frag;
    layoutIds.put(key81, LAYOUT_SETTINGDIALOGFRAG);
    int key82 = R.layout.settings_frag;
    layoutIds.put(key82, LAYOUT_SETTINGSFRAG);
    int key83 = R.layout.staff_frag;
    layoutIds.put(key83, LAYOUT_STAFFFRAG);
    int key84 = R.layout.time_archive_frag;
    layoutIds.put(key84, LAYOUT_TIMEARCHIVEFRAG);
    int key85 = R.layout.type_frag;
    layoutIds.put(key85, LAYOUT_TYPEFRAG);
    int key86 = R.layout.web_frag;
    // Adding a layout takes three changes: a put here, a new LAYOUT_ constant, and a case in the
    // switch its number falls into. A put without a case makes getDataBinder() pass the tag checks
    // and then return null.
    layoutIds.put(key86, LAYOUT_WEBFRAG);
  }

  /**
   * Builds a new one-element list holding a fresh baseAdapters DataBinderMapperImpl on every call. Nothing is cached
   * between calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for exactly the one mapper added on the next line.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a layout resource id and its inflated root view to a binding object. The id becomes
   * its LAYOUT_ constant, the root tag is checked for presence, and the constant's group picks a
   * switch. That constant's case then compares the tag with the expected string before
   * constructing the binding from component and view. Returns null for ids not in layoutIds, and
   * throws for a missing or mismatched tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for a key it does not hold, and 0 is not a LAYOUT_ constant. An
    // unknown layout id therefore fails the next test and falls through to the final return null
    // without reading the view.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once and reused by every case. Because it is an Object, the cases call
      // equals on the string literal, so a tag that is not a String never matches.
      final Object tag = view.getTag();
      if(tag == null) {
        // Thrown only for ids present in layoutIds. An unknown id with an untagged view still
        // returns null.
        throw new RuntimeException("view must have a tag");
      }
      // layouts are dispatched in groups of 50
      int index = (localizedLayoutId - 1) / 50;
      // With the group size of 50, ids 1 to 50 land in index 0 and ids 51 to 87 land in index 1.
      // For example, LAYOUT_ROWCOMMANDRESPONSEBACK = 50 gives (50 - 1) / 50 = 0, while
      // LAYOUT_ROWCOMMENT = 51 gives (51 - 1) / 50 = 1. A constant's case must sit in the switch
      // for its own index. If one is renumbered across the boundary and its case is not moved, getDataBinder()
      // returns null for that layout. An id of 101 or more would give index 2, which has no branch
      // here and also ends in null.
      if(index == 0) {
        // This switch has a case for each of the 50 constants numbered 1 to 50.
        switch(localizedLayoutId) {
          // Every case follows the same pattern: the tag must equal layout/ plus the layout name
          // plus _0, and only then is the binding built. Any other tag, such as
          // layout/activity_channelpage_1 or the tag of another layout, throws
          // IllegalArgumentException instead of returning null.
          case  LAYOUT_ACTIVITYCHANNELPAGE: {
            if ("layout/activity_channelpage_0".equals(tag)) {
              return new PlayerActivityBinding(component, view);
            }
            // The message comes from TextBuilder.build, given a fixed text that names the layout
            // and the received tag, so the exception reports which tag was actually found.
            throw new IllegalArgumentException(TextBuilder.build("The tag for activity_channelpage is invalid. Received: ", tag));
          }
          case  LAYOUT_ACTIVITYFIRSTPAGE: {
            if ("layout/activity_firstpage_0".equals(tag)) {
              return new MainBinding(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for activity_firstpage is invalid. Received: ", tag));
          }
          case  LAYOUT_ACTIVITYINTRO: {
            if ("layout/activity_intro_0".equals(tag)) {
              return new IntroPagerBinding(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for activity_intro is invalid. Received: ", tag));
          }
          case  LAYOUT_ADDPLAYLISTFRAG: {
            if ("layout/add_playlist_frag_0".equals(tag)) {
              return new PlaylistSheetBindingImpl(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for add_playlist_frag is invalid. Received: ", tag));
          }
          case  LAYOUT_ALLREMINDERFRAG: {
            if ("layout/all_reminder_frag_0".equals(tag)) {
              // all_reminder_frag is bound with ReminderListBinding, while reminder_frag (36) is
              // bound with ReminderSettingsBindingImpl.
              return new ReminderListBinding(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for all_reminder_frag is invalid. Received: ", tag));
          }
          case  LAYOUT_AUDIOCOMMANDDIALOGFRAG: {
            if ("layout/audio_command_dialog_frag_0".equals(tag)) {
              // audio_command_dialog_frag resolves to SearchBinding2.
              return new SearchBinding2(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for audio_command_dialog_frag is invalid. Received: ", tag));
          }
          case  LAYOUT_AUDIOHELPDIALOGFRAG: {
            if ("layout/audio_help_dialog_frag_0".equals(tag)) {
              return new NestedRecyclerBindingImpl(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for audio_help_dialog_frag is invalid. Received: ", tag));
          }
          case  LAYOUT_AVATARBOTTOMSHEET: {
            if ("layout/avatar_bottom_sheet_0".equals(tag)) {
              return new AvatarSheetBinding(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for avatar_bottom_sheet is invalid. Received: ", tag));
          }
          case  LAYOUT_BASEFRAG: {
            if ("layout/base_frag_0".equals(tag)) {
              return new ProgressListScreenBinding(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for base_frag is invalid. Received: ", tag));
          }
          case  LAYOUT_BASEHISTORYFRAG: {
            if ("layout/base_history_frag_0".equals(tag)) {
              return new HistoryLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for base_history_frag is invalid. Received: ", tag));
          }
          case  LAYOUT_COMMENTFRAG: {
            if ("layout/comment_frag_0".equals(tag)) {
              return new CommentScreenBindingImpl(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for comment_frag is invalid. Received: ", tag));
          }
          case  LAYOUT_DETAILFRAG: {
            if ("layout/detail_frag_0".equals(tag)) {
              return new ItemDetailBindingImpl(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for detail_frag is invalid. Received: ", tag));
          }
          case  LAYOUT_DOWNLOADFRAG: {
            if ("layout/download_frag_0".equals(tag)) {
              // The download_frag root gets MainActivityBindingImpl; no other case constructs that
              // class.
              return new MainActivityBindingImpl(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for download_frag is invalid. Received: ", tag));
          }
          case  LAYOUT_FRAGAUTOTEXT: {
            if ("layout/frag_auto_text_0".equals(tag)) {
              return new PlayerSettingsBinding(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for frag_auto_text is invalid. Received: ", tag));
          }
          case  LAYOUT_FRAGDOWNLOADDETAIL: {
            if ("layout/frag_download_detail_0".equals(tag)) {
              return new DownloadDetailBinding(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for frag_download_detail is invalid. Received: ", tag));
          }
          case  LAYOUT_FRAGPLAYERITEM: {
            if ("layout/frag_player_item_0".equals(tag)) {
              return new RecyclerBinding(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for frag_player_item is invalid. Received: ", tag));
          }
          case  LAYOUT_GUIDEFRAG: {
            if ("layout/guide_frag_0".equals(tag)) {
              return new GuideItemBinding(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for guide_frag is invalid. Received: ", tag));
          }
          case  LAYOUT_IMAGEGALLERYFRAG: {
            if ("layout/image_gallery_frag_0".equals(tag)) {
              return new ImagePagerBindingImpl(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for image_gallery_frag is invalid. Received: ", tag));
          }
          case  LAYOUT_INTERACTIONSFRAG: {
            if ("layout/interactions_frag_0".equals(tag)) {
              return new CommentFragmentBinding(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for interactions_frag is invalid. Received: ", tag));
          }
          case  LAYOUT_INTROFRAG: {
            if ("layout/intro_frag_0".equals(tag)) {
              return new PagerBinding(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for intro_frag is invalid. Received: ", tag));
          }
          case  LAYOUT_MENUFRAG: {
            if ("layout/menu_frag_0".equals(tag)) {
              return new ProfileSettingsBinding(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for menu_frag is invalid. Received: ", tag));
          }
          case  LAYOUT_MESSAGEFRAG: {
            if ("layout/message_frag_0".equals(tag)) {
              return new MessageRecyclerBinding(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for message_frag is invalid. Received: ", tag));
          }
          case  LAYOUT_MOREBASEFRAG: {
            if ("layout/more_base_frag_0".equals(tag)) {
              return new PaginatedPageBindingImpl(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for more_base_frag is invalid. Received: ", tag));
          }
          case  LAYOUT_ONAIRFRAG: {
            if ("layout/onair_frag_0".equals(tag)) {
              return new ProgramCardBindingImpl(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for onair_frag is invalid. Received: ", tag));
          }
          case  LAYOUT_PLAYLISTBOTTOMSHEET: {
            if ("layout/playlist_bottomsheet_0".equals(tag)) {
              return new PlaylistBindingImpl(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for playlist_bottomsheet is invalid. Received: ", tag));
          }
          case  LAYOUT_PROFILEFRAG: {
            if ("layout/profile_frag_0".equals(tag)) {
              // profile_frag yields LoginBindingImpl, while menu_frag above yields
              // ProfileSettingsBinding.
              return new LoginBindingImpl(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for profile_frag is invalid. Received: ", tag));
          }
          case  LAYOUT_PROGPARTFRAG: {
            if ("layout/prog_part_frag_0".equals(tag)) {
              return new LoaderListBinding(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for prog_part_frag is invalid. Received: ", tag));
          }
          case  LAYOUT_PROGLISTFRAG: {
            if ("layout/proglist_frag_0".equals(tag)) {
              // ProgressListBinding here; program_staff below constructs ProgressListBindingImpl.
              return new ProgressListBinding(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for proglist_frag is invalid. Received: ", tag));
          }
          case  LAYOUT_PROGRAMFRAG: {
            if ("layout/program_frag_0".equals(tag)) {
              return new ProgramBinding(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for program_frag is invalid. Received: ", tag));
          }
          case  LAYOUT_PROGRAMPAGEFRAG: {
            if ("layout/program_page_frag_0".equals(tag)) {
              return new ProgramDetailBinding(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for program_page_frag is invalid. Received: ", tag));
          }
          case  LAYOUT_PROGRAMSTAFF: {
            if ("layout/program_staff_0".equals(tag)) {
              // program_staff is the only case that builds ProgressListBindingImpl.
              return new ProgressListBindingImpl(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for program_staff is invalid. Received: ", tag));
          }
          case  LAYOUT_PROGRAMWALL: {
            if ("layout/program_wall_0".equals(tag)) {
              return new ListWithLoaderBinding(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for program_wall is invalid. Received: ", tag));
          }
          case  LAYOUT_QUESTIONFRAG: {
            if ("layout/question_frag_0".equals(tag)) {
              return new QuestionPlayerBinding(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for question_frag is invalid. Received: ", tag));
          }
          case  LAYOUT_QUESTIONLISTFRAG: {
            if ("layout/question_list_frag_0".equals(tag)) {
              return new ToolbarRecyclerBinding(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for question_list_frag is invalid. Received: ", tag));
          }
          case  LAYOUT_QUESTIONRESULTFRAG: {
            if ("layout/question_result_frag_0".equals(tag)) {
              return new ChartDialogBinding(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for question_result_frag is invalid. Received: ", tag));
          }
          case  LAYOUT_REMINDERFRAG: {
            if ("layout/reminder_frag_0".equals(tag)) {
              return new ReminderSettingsBindingImpl(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for reminder_frag is invalid. Received: ", tag));
          }
          case  LAYOUT_ROWADDPLAYLIST: {
            if ("layout/row_add_playlist_0".equals(tag)) {
              // row_add_playlist builds PlaylistItemBindingImpl; row_detail_playlist in the index
              // 1 switch builds PlaylistItemBinding.
              return new PlaylistItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for row_add_playlist is invalid. Received: ", tag));
          }
          case  LAYOUT_ROWANSWERAUDIOCHECK: {
            if ("layout/row_answer_audio_check_0".equals(tag)) {
              return new RowAnswerAudioCheckBindingImpl(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for row_answer_audio_check is invalid. Received: ", tag));
          }
          case  LAYOUT_ROWANSWERAUDIORADIO: {
            if ("layout/row_answer_audio_radio_0".equals(tag)) {
              return new RowAnswerAudioRadioBindingImpl(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for row_answer_audio_radio is invalid. Received: ", tag));
          }
          case  LAYOUT_ROWANSWERIMAGECHECK: {
            if ("layout/row_answer_image_check_0".equals(tag)) {
              return new AnswerItemBinding(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for row_answer_image_check is invalid. Received: ", tag));
          }
          case  LAYOUT_ROWANSWERIMAGERADIO: {
            if ("layout/row_answer_image_radio_0".equals(tag)) {
              return new RowAnswerImageBinding(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for row_answer_image_radio is invalid. Received: ", tag));
          }
          case  LAYOUT_ROWANSWERTEXTCHECK: {
            if ("layout/row_answer_text_check_0".equals(tag)) {
              return new RowAnswerTextBinding(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for row_answer_text_check is invalid. Received: ", tag));
          }
          case  LAYOUT_ROWANSWERTEXTRADIO: {
            if ("layout/row_answer_text_radio_0".equals(tag)) {
              return new AnswerItemBinding2(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for row_answer_text_radio is invalid. Received: ", tag));
          }
          case  LAYOUT_ROWANSWERVIDEOCHECK: {
            if ("layout/row_answer_video_check_0".equals(tag)) {
              return new AnswerVideoCheckBindingImpl(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for row_answer_video_check is invalid. Received: ", tag));
          }
          case  LAYOUT_ROWANSWERVIDEORADIO: {
            if ("layout/row_answer_video_radio_0".equals(tag)) {
              return new VideoAnswerRowBinding(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for row_answer_video_radio is invalid. Received: ", tag));
          }
          case  LAYOUT_ROWAUDIOHELP: {
            if ("layout/row_audio_help_0".equals(tag)) {
              // The binding class for row_audio_help is NortaNixItemBindingImpl.
              return new NortaNixItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for row_audio_help is invalid. Received: ", tag));
          }
          case  LAYOUT_ROWAVATARIMAGE: {
            if ("layout/row_avatar_image_0".equals(tag)) {
              return new AvatarItemBinding2(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for row_avatar_image is invalid. Received: ", tag));
          }
          case  LAYOUT_ROWBANNER: {
            if ("layout/row_banner_0".equals(tag)) {
              return new CardBoxBinding(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for row_banner is invalid. Received: ", tag));
          }
          case  LAYOUT_ROWCOMMANDRESPONSE: {
            if ("layout/row_command_response_0".equals(tag)) {
              return new SelectableItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for row_command_response is invalid. Received: ", tag));
          }
          case  LAYOUT_ROWCOMMANDRESPONSEBACK: {
            if ("layout/row_command_response_back_0".equals(tag)) {
              // Last case of the first group; constant 51 onward is handled by the switch under
              // index 1.
              return new CheckItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for row_command_response_back is invalid. Received: ", tag));
          }
        }
        // Reached only when localizedLayoutId lies in 1 to 50 but has no case. Since every number
        // in that range has a case above, this happens only if a constant is added or renumbered
        // without a matching case.
        return null;
      }
      // This branch takes constants 51 to 100. Only 51 to 87 are defined, and each has a case
      // below.
      if(index == 1) {
        switch(localizedLayoutId) {
          case  LAYOUT_ROWCOMMENT: {
            if ("layout/row_comment_0".equals(tag)) {
              return new RowCommentBindingImpl(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for row_comment is invalid. Received: ", tag));
          }
          case  LAYOUT_ROWCOMMENTAUDIO: {
            if ("layout/row_comment_audio_0".equals(tag)) {
              return new RowCommentAudioBindingImpl(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for row_comment_audio is invalid. Received: ", tag));
          }
          case  LAYOUT_ROWCOMMENTFILE: {
            if ("layout/row_comment_file_0".equals(tag)) {
              return new CommentItemBinding(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for row_comment_file is invalid. Received: ", tag));
          }
          case  LAYOUT_ROWCOMMENTIMAGE: {
            if ("layout/row_comment_image_0".equals(tag)) {
              // row_comment_image gets RowCommentBinding, while row_comment above gets
              // RowCommentBindingImpl; these are separate classes.
              return new RowCommentBinding(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for row_comment_image is invalid. Received: ", tag));
          }
          case  LAYOUT_ROWCOMMENTVIDEO: {
            if ("layout/row_comment_video_0".equals(tag)) {
              return new CommentVideoBinding(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for row_comment_video is invalid. Received: ", tag));
          }
          case  LAYOUT_ROWDETAILPLAYLIST: {
            if ("layout/row_detail_playlist_0".equals(tag)) {
              // PlaylistItemBinding, not the Impl class used for row_add_playlist.
              return new PlaylistItemBinding(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for row_detail_playlist is invalid. Received: ", tag));
          }
          case  LAYOUT_ROWEPGLIST: {
            if ("layout/row_epglist_0".equals(tag)) {
              return new EpgListRowBindingImpl(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for row_epglist is invalid. Received: ", tag));
          }
          case  LAYOUT_ROWGRIDCONTAINERADAPTER: {
            if ("layout/row_grid_container_adapter_0".equals(tag)) {
              return new ContainerItemBinding(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for row_grid_container_adapter is invalid. Received: ", tag));
          }
          case  LAYOUT_ROWGRIDTEXTCONTAINERADAPTER: {
            if ("layout/row_grid_text_container_adapter_0".equals(tag)) {
              return new PlayerItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for row_grid_text_container_adapter is invalid. Received: ", tag));
          }
          case  LAYOUT_ROWGRIDTEXTCONTAINERBOXADAPTER: {
            if ("layout/row_grid_text_container_box_adapter_0".equals(tag)) {
              return new ContainerItemBinding2(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for row_grid_text_container_box_adapter is invalid. Received: ", tag));
          }
          case  LAYOUT_ROWGRIDTEXTCONTAINERSMALL: {
            if ("layout/row_grid_text_container_small_0".equals(tag)) {
              return new VideoBoxBinding(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for row_grid_text_container_small is invalid. Received: ", tag));
          }
          case  LAYOUT_ROWMAINBASE: {
            if ("layout/row_main_base_0".equals(tag)) {
              // row_main_base builds MainProgramItemBindingImpl, and row_main_program below builds
              // LogoItemBindingImpl.
              return new MainProgramItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for row_main_base is invalid. Received: ", tag));
          }
          case  LAYOUT_ROWMAINPROGRAM: {
            if ("layout/row_main_program_0".equals(tag)) {
              return new LogoItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for row_main_program is invalid. Received: ", tag));
          }
          case  LAYOUT_ROWMAINRADIO: {
            if ("layout/row_main_radio_0".equals(tag)) {
              return new RowMainRadioBindingImpl(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for row_main_radio is invalid. Received: ", tag));
          }
          case  LAYOUT_ROWMESSAGEADAPTER: {
            if ("layout/row_message_adapter_0".equals(tag)) {
              return new RowMessageAdapterBinding2(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for row_message_adapter is invalid. Received: ", tag));
          }
          case  LAYOUT_ROWNOTIFITEM: {
            if ("layout/row_notif_item_0".equals(tag)) {
              return new NotificationSwitchBinding(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for row_notif_item is invalid. Received: ", tag));
          }
          case  LAYOUT_ROWPLAYLIST: {
            if ("layout/row_playlist_0".equals(tag)) {
              return new RowPlayerItemBinding(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for row_playlist is invalid. Received: ", tag));
          }
          case  LAYOUT_ROWPROGPART: {
            if ("layout/row_prog_part_0".equals(tag)) {
              // row_prog_part is bound with DownloadItemBinding, not with a program binding.
              return new DownloadItemBinding(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for row_prog_part is invalid. Received: ", tag));
          }
          case  LAYOUT_ROWPROGRAMSTAFF: {
            if ("layout/row_program_staff_0".equals(tag)) {
              return new ProgramStaffItemBinding2(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for row_program_staff is invalid. Received: ", tag));
          }
          case  LAYOUT_ROWPROGRAMWALL: {
            if ("layout/row_program_wall_0".equals(tag)) {
              return new ProgramWallItemBinding(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for row_program_wall is invalid. Received: ", tag));
          }
          case  LAYOUT_ROWPROGRAMLIST: {
            if ("layout/row_programlist_0".equals(tag)) {
              return new ProgramItemBinding(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for row_programlist is invalid. Received: ", tag));
          }
          case  LAYOUT_ROWQUESTIONLIST: {
            if ("layout/row_question_list_0".equals(tag)) {
              return new ArticleItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for row_question_list is invalid. Received: ", tag));
          }
          case  LAYOUT_ROWRADIOMAIN: {
            if ("layout/row_radio_main_0".equals(tag)) {
              return new RadioItemBinding2(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for row_radio_main is invalid. Received: ", tag));
          }
          case  LAYOUT_ROWRADIOMAINLINEAR: {
            if ("layout/row_radio_main_linear_0".equals(tag)) {
              return new RadioItemBinding3(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for row_radio_main_linear is invalid. Received: ", tag));
          }
          case  LAYOUT_ROWRADIOMAINLINEARWITHTITLE: {
            if ("layout/row_radio_main_linear_with_title_0".equals(tag)) {
              return new RadioItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for row_radio_main_linear_with_title is invalid. Received: ", tag));
          }
          case  LAYOUT_ROWREMINDLIST: {
            if ("layout/row_remind_list_0".equals(tag)) {
              // row_remind_list yields ReminderItemBindingImpl; row_reminder_list in the next case
              // yields RowReminderListBindingImpl.
              return new ReminderItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for row_remind_list is invalid. Received: ", tag));
          }
          case  LAYOUT_ROWREMINDERLIST: {
            if ("layout/row_reminder_list_0".equals(tag)) {
              return new RowReminderListBindingImpl(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for row_reminder_list is invalid. Received: ", tag));
          }
          case  LAYOUT_ROWSQUARECONTAINERADAPTER: {
            if ("layout/row_square_container_adapter_0".equals(tag)) {
              return new RowSquareContainerAdapterBinding2(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for row_square_container_adapter is invalid. Received: ", tag));
          }
          case  LAYOUT_ROWVIDEOMAIN: {
            if ("layout/row_video_main_0".equals(tag)) {
              return new VideoItemBinding(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for row_video_main is invalid. Received: ", tag));
          }
          case  LAYOUT_SCHEDULEFRAG: {
            if ("layout/schedule_frag_0".equals(tag)) {
              return new ProgramDaysBinding(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for schedule_frag is invalid. Received: ", tag));
          }
          case  LAYOUT_SENDFILEFRAG: {
            if ("layout/send_file_frag_0".equals(tag)) {
              return new CommentComposerBinding(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for send_file_frag is invalid. Received: ", tag));
          }
          case  LAYOUT_SETTINGDIALOGFRAG: {
            if ("layout/setting_dialog_frag_0".equals(tag)) {
              return new PlaybackSettingsBindingImpl(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for setting_dialog_frag is invalid. Received: ", tag));
          }
          case  LAYOUT_SETTINGSFRAG: {
            if ("layout/settings_frag_0".equals(tag)) {
              return new SettingsBinding2(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for settings_frag is invalid. Received: ", tag));
          }
          case  LAYOUT_STAFFFRAG: {
            if ("layout/staff_frag_0".equals(tag)) {
              // staff_frag is bound with DetailBinding, while detail_frag in the first switch gets
              // ItemDetailBindingImpl.
              return new DetailBinding(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for staff_frag is invalid. Received: ", tag));
          }
          case  LAYOUT_TIMEARCHIVEFRAG: {
            if ("layout/time_archive_frag_0".equals(tag)) {
              return new ArchiveFragmentBindingImpl(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for time_archive_frag is invalid. Received: ", tag));
          }
          case  LAYOUT_TYPEFRAG: {
            if ("layout/type_frag_0".equals(tag)) {
              return new RadioSelectionBinding(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for type_frag is invalid. Received: ", tag));
          }
          case  LAYOUT_WEBFRAG: {
            if ("layout/web_frag_0".equals(tag)) {
              return new WebTextBinding(component, view);
            }
            throw new IllegalArgumentException(TextBuilder.build("The tag for web_frag is invalid. Received: ", tag));
          }
        }
        // Reached for a number from 51 to 100 with no case, for example a new constant 88 added to
        // layoutIds without a case here.
        return null;
      }
    }
    // Reached for ids missing from layoutIds, and for any constant of 101 or more, whose index of
    // 2 or higher has no branch.
    return null;
  }

  /**
   * Array form of getDataBinder(), for layouts whose root is several views. A null or empty array
   * returns null at once. For an id in layoutIds, only views[0] is inspected and it must carry a
   * tag, otherwise a RuntimeException is thrown. Every other path returns null without building a
   * binding, so callers get null for every layout in this table.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // The null and length checks come before views[0] is read, so an empty array returns null
    // instead of throwing ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same rule as the single-view form: 0 means the id is not in layoutIds, and the tag
    // check is skipped.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // views[0] must be non-null because getTag() is called on it. Later elements of the array
      // are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here.
    return null;
  }

  /**
   * Returns the layout id for a root tag "layout/NAME_0" of a layout this mapper knows, else 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Three cheap guards run before reflection. A null tag, a tag without the layout/ prefix, and
    // a tag whose last underscore lies before position 7 all give 0. layout/ is 7 characters long,
    // so position 7 is the first character of the name. lastIndexOf returns -1 when there is no
    // underscore, so layout/webfrag gives 0 here.
    if (tag == null || !tag.startsWith("layout/") || tag.lastIndexOf('_') < 7) {
      return 0;
    }
    try {
      // The name is the text between the prefix and the last underscore, so underscores inside the
      // name are kept. For layout/row_comment_0 the last underscore is at 18, and substring(7, 18)
      // is row_comment, which is looked up as a public static field of R.layout and read with
      // getInt(null). The text after that underscore is never checked, so layout/row_comment_3
      // resolves the same way.
      int id = R.layout.class.getField(tag.substring(7, tag.lastIndexOf('_'))).getInt(null);
      // A field that exists in R.layout but has no entry in layoutIds gives 0, not its id. Only
      // layouts this mapper binds are reported.
      return layoutIds.get(id) > 0 ? id : 0;
    } catch (ReflectiveOperationException e) {
      // getField throws NoSuchFieldException, a ReflectiveOperationException, when no layout has
      // that name, so unknown names also give 0 instead of an exception.
      return 0;
    }
  }

  /**
   * Returns the name of a binding variable id from BR, or null for an unknown id.
   */
  @Override
  public String convertBrIdToString(int id) {
    // Scans every public field of BR, reads each as a static int with getInt(null), and returns
    // the name of the first one equal to id. Class.getFields returns fields in no particular
    // order, so if two fields shared a value, which name comes back is not fixed.
    for (java.lang.reflect.Field field : app.ui.binding.BR.class.getFields()) {
      try {
        if (field.getInt(null) == id) {
          return field.getName();
        }
      } catch (IllegalAccessException e) {
        // An IllegalAccessException ends the whole search with null; later fields are not checked.
        return null;
      }
    }
    // No field held the id, so it is reported as unknown.
    return null;
  }
}
