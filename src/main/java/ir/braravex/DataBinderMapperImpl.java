/*
 * Resolves Android layout resource ids to their data-binding classes for 27 layouts. LAYOUT_IDS
 * turns a resource id into a local index from 1 to 27. The single-view getDataBinder switches on
 * that index, checks the root view's tag against the one tag expected for that layout, and then
 * builds the matching binding or throws. The View-array overload, getLayoutId and
 * convertBrIdToString use the same table or hand off to app.channel.AppDataBinderMapper, and
 * collectDependencies names one further mapper to consult. Ids absent from the table give null or
 * 0 rather than an error.
 */
package ir.braravex;

import ir.garvimex.braravex3.R;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
    /**
     * Keys are R.layout ids and values are the switch cases in getDataBinder; the initial capacity
     * of 27 equals the number of entries. SparseIntArray.get returns 0 for a missing key, so 0
     * means a layout this mapper does not handle, and every stored value must stay positive and
     * unique.
     */
    public static final android.util.SparseIntArray LAYOUT_IDS = new android.util.SparseIntArray(27);
    static {
        // Adding a layout needs both a put here with the next free index and a case with that
        // index in getDataBinder. An index with no case falls out of the switch, and getDataBinder
        // then returns null even though the layout is listed.
        LAYOUT_IDS.put(R.layout.activity_channelpage, 1);
        LAYOUT_IDS.put(R.layout.activity_firstpage, 2);
        LAYOUT_IDS.put(R.layout.add_playlist_frag, 3);
        LAYOUT_IDS.put(R.layout.base_frag, 4);
        LAYOUT_IDS.put(R.layout.base_history_frag, 5);
        LAYOUT_IDS.put(R.layout.comment_frag, 6);
        LAYOUT_IDS.put(R.layout.detail_frag, 7);
        LAYOUT_IDS.put(R.layout.download_frag, 8);
        LAYOUT_IDS.put(R.layout.frag_download_detail, 9);
        LAYOUT_IDS.put(R.layout.frag_player_item, 10);
        LAYOUT_IDS.put(R.layout.menu_frag, 11);
        LAYOUT_IDS.put(R.layout.more_base_frag, 12);
        LAYOUT_IDS.put(R.layout.onair_frag, 13);
        LAYOUT_IDS.put(R.layout.proglist_frag, 14);
        LAYOUT_IDS.put(R.layout.program_frag, 15);
        LAYOUT_IDS.put(R.layout.row_add_playlist, 16);
        LAYOUT_IDS.put(R.layout.row_detail_playlist, 17);
        LAYOUT_IDS.put(R.layout.row_grid_container_adapter, 18);
        LAYOUT_IDS.put(R.layout.row_grid_text_container_adapter, 19);
        LAYOUT_IDS.put(R.layout.row_grid_text_container_box_adapter, 20);
        LAYOUT_IDS.put(R.layout.row_radio_main, 21);
        LAYOUT_IDS.put(R.layout.row_square_container_adapter, 22);
        LAYOUT_IDS.put(R.layout.row_video_main, 23);
        LAYOUT_IDS.put(R.layout.schedule_frag, 24);
        LAYOUT_IDS.put(R.layout.send_file_frag, 25);
        LAYOUT_IDS.put(R.layout.time_archive_frag, 26);
        LAYOUT_IDS.put(R.layout.web_frag, 27);
    }
    /**
     * Builds the binding for a single inflated root view, and the order of checks matters. An
     * unknown layoutId maps to 0 and returns null before the tag is read, so views of other
     * layouts never reach the tag errors below. For a known layout, a null tag raises
     * RuntimeException and a wrong tag raises IllegalArgumentException, so any non-null result
     * matches the requested layout.
     */
    @Override
    public androidx.databinding.ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, android.view.View view, int layoutId) {
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read from the root view passed in, and that same view is handed to the
            // binding constructor along with component.
            final Object tag = view.getTag();
            // The switch compares nothing but the tag, so a missing tag is rejected first with its
            // own message, apart from the mismatch case.
            if(tag == null) {
                throw new java.lang.RuntimeException("view must have a tag");
            }
            // Each case accepts only the exact tag "layout/<name>_0". Any other tag for that
            // layout throws IllegalArgumentException, and the message carries the tag received.
            // For example, R.layout.web_frag maps to 27, and a view tagged "layout/web_frag_0"
            // gets a WebTextBinding.
            switch(localizedLayoutId) {
                case  1: {
                    if ("layout/activity_channelpage_0".equals(tag)) {
                        return new app.ui.binding.PlayerActivityBinding(component, view);
                    }
                    throw new java.lang.IllegalArgumentException("The tag for activity_channelpage is invalid. Received: " + tag);
                }
                case  2: {
                    if ("layout/activity_firstpage_0".equals(tag)) {
                        return new app.ui.binding.MainBinding(component, view);
                    }
                    throw new java.lang.IllegalArgumentException("The tag for activity_firstpage is invalid. Received: " + tag);
                }
                case  3: {
                    if ("layout/add_playlist_frag_0".equals(tag)) {
                        return new app.ui.binding.PlaylistSheetBindingImpl(component, view);
                    }
                    throw new java.lang.IllegalArgumentException("The tag for add_playlist_frag is invalid. Received: " + tag);
                }
                case  4: {
                    if ("layout/base_frag_0".equals(tag)) {
                        return new app.ui.binding.ProgressListScreenBinding(component, view);
                    }
                    throw new java.lang.IllegalArgumentException("The tag for base_frag is invalid. Received: " + tag);
                }
                case  5: {
                    if ("layout/base_history_frag_0".equals(tag)) {
                        return new app.ui.binding.HistoryLayoutBindingImpl(component, view);
                    }
                    throw new java.lang.IllegalArgumentException("The tag for base_history_frag is invalid. Received: " + tag);
                }
                case  6: {
                    if ("layout/comment_frag_0".equals(tag)) {
                        return new app.ui.binding.CommentScreenBindingImpl(component, view);
                    }
                    throw new java.lang.IllegalArgumentException("The tag for comment_frag is invalid. Received: " + tag);
                }
                case  7: {
                    if ("layout/detail_frag_0".equals(tag)) {
                        return new app.ui.binding.ItemDetailBindingImpl(component, view);
                    }
                    throw new java.lang.IllegalArgumentException("The tag for detail_frag is invalid. Received: " + tag);
                }
                case  8: {
                    if ("layout/download_frag_0".equals(tag)) {
                        return new app.ui.binding.MainActivityBindingImpl(component, view);
                    }
                    throw new java.lang.IllegalArgumentException("The tag for download_frag is invalid. Received: " + tag);
                }
                case  9: {
                    if ("layout/frag_download_detail_0".equals(tag)) {
                        return new app.ui.binding.DownloadDetailBinding(component, view);
                    }
                    throw new java.lang.IllegalArgumentException("The tag for frag_download_detail is invalid. Received: " + tag);
                }
                case  10: {
                    if ("layout/frag_player_item_0".equals(tag)) {
                        return new app.ui.binding.RecyclerBinding(component, view);
                    }
                    throw new java.lang.IllegalArgumentException("The tag for frag_player_item is invalid. Received: " + tag);
                }
                case  11: {
                    if ("layout/menu_frag_0".equals(tag)) {
                        return new app.ui.binding.ProfileSettingsBinding(component, view);
                    }
                    throw new java.lang.IllegalArgumentException("The tag for menu_frag is invalid. Received: " + tag);
                }
                case  12: {
                    if ("layout/more_base_frag_0".equals(tag)) {
                        return new app.ui.binding.PaginatedPageBindingImpl(component, view);
                    }
                    throw new java.lang.IllegalArgumentException("The tag for more_base_frag is invalid. Received: " + tag);
                }
                case  13: {
                    if ("layout/onair_frag_0".equals(tag)) {
                        return new app.ui.binding.ProgramCardBindingImpl(component, view);
                    }
                    throw new java.lang.IllegalArgumentException("The tag for onair_frag is invalid. Received: " + tag);
                }
                case  14: {
                    if ("layout/proglist_frag_0".equals(tag)) {
                        return new app.ui.binding.ProgressListBinding(component, view);
                    }
                    throw new java.lang.IllegalArgumentException("The tag for proglist_frag is invalid. Received: " + tag);
                }
                case  15: {
                    if ("layout/program_frag_0".equals(tag)) {
                        return new app.ui.binding.ProgramBinding(component, view);
                    }
                    throw new java.lang.IllegalArgumentException("The tag for program_frag is invalid. Received: " + tag);
                }
                case  16: {
                    if ("layout/row_add_playlist_0".equals(tag)) {
                        return new app.ui.binding.PlaylistItemBindingImpl(component, view);
                    }
                    throw new java.lang.IllegalArgumentException("The tag for row_add_playlist is invalid. Received: " + tag);
                }
                case  17: {
                    if ("layout/row_detail_playlist_0".equals(tag)) {
                        return new app.ui.binding.PlaylistItemBinding(component, view);
                    }
                    throw new java.lang.IllegalArgumentException("The tag for row_detail_playlist is invalid. Received: " + tag);
                }
                case  18: {
                    if ("layout/row_grid_container_adapter_0".equals(tag)) {
                        return new app.ui.binding.ContainerItemBinding(component, view);
                    }
                    throw new java.lang.IllegalArgumentException("The tag for row_grid_container_adapter is invalid. Received: " + tag);
                }
                case  19: {
                    if ("layout/row_grid_text_container_adapter_0".equals(tag)) {
                        return new app.ui.binding.PlayerItemBindingImpl(component, view);
                    }
                    throw new java.lang.IllegalArgumentException("The tag for row_grid_text_container_adapter is invalid. Received: " + tag);
                }
                case  20: {
                    if ("layout/row_grid_text_container_box_adapter_0".equals(tag)) {
                        return new app.ui.binding.ContainerItemBinding2(component, view);
                    }
                    throw new java.lang.IllegalArgumentException("The tag for row_grid_text_container_box_adapter is invalid. Received: " + tag);
                }
                case  21: {
                    if ("layout/row_radio_main_0".equals(tag)) {
                        return new app.ui.binding.RadioItemBinding2(component, view);
                    }
                    throw new java.lang.IllegalArgumentException("The tag for row_radio_main is invalid. Received: " + tag);
                }
                case  22: {
                    if ("layout/row_square_container_adapter_0".equals(tag)) {
                        return new app.ui.binding.RowSquareContainerAdapterBinding2(component, view);
                    }
                    throw new java.lang.IllegalArgumentException("The tag for row_square_container_adapter is invalid. Received: " + tag);
                }
                case  23: {
                    if ("layout/row_video_main_0".equals(tag)) {
                        return new app.ui.binding.VideoItemBinding(component, view);
                    }
                    throw new java.lang.IllegalArgumentException("The tag for row_video_main is invalid. Received: " + tag);
                }
                case  24: {
                    if ("layout/schedule_frag_0".equals(tag)) {
                        return new app.ui.binding.ProgramDaysBinding(component, view);
                    }
                    throw new java.lang.IllegalArgumentException("The tag for schedule_frag is invalid. Received: " + tag);
                }
                case  25: {
                    if ("layout/send_file_frag_0".equals(tag)) {
                        return new app.ui.binding.CommentComposerBinding(component, view);
                    }
                    throw new java.lang.IllegalArgumentException("The tag for send_file_frag is invalid. Received: " + tag);
                }
                case  26: {
                    if ("layout/time_archive_frag_0".equals(tag)) {
                        return new app.ui.binding.ArchiveFragmentBindingImpl(component, view);
                    }
                    throw new java.lang.IllegalArgumentException("The tag for time_archive_frag is invalid. Received: " + tag);
                }
                case  27: {
                    if ("layout/web_frag_0".equals(tag)) {
                        return new app.ui.binding.WebTextBinding(component, view);
                    }
                    throw new java.lang.IllegalArgumentException("The tag for web_frag is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when layoutId is not a key of LAYOUT_IDS, because each index from 1 to 27
        // has a case that either returns or throws.
        return null;
    }
    /**
     * Overload for a layout whose root is several views. It returns null for a null or empty
     * array. Otherwise it looks up the layout the same way and, for a listed layout, inspects only
     * views[0], throwing RuntimeException if that view has no tag. Every path that does not throw
     * ends in null, since none of the 27 layouts is matched here.
     */
    @Override
    public androidx.databinding.ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, android.view.View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new java.lang.RuntimeException("view must have a tag");
            }
        }
        return null;
    }
    /**
     * Lists the other mappers to consult: a one-element list, sized for exactly that entry.
     */
    @Override
    public java.util.List<androidx.databinding.DataBinderMapper> collectDependencies() {
        java.util.ArrayList<androidx.databinding.DataBinderMapper> result = new java.util.ArrayList<androidx.databinding.DataBinderMapper>(1);
        // A new mapper from the data binding library's base adapters is created on each call, so
        // every caller gets its own list and instance.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
    /**
     * Turns a tag string into a layout id by asking a fresh app.channel.AppDataBinderMapper, and
     * keeps the answer only if it is one of the 27 listed layouts. For example, if the lookup
     * returns R.layout.web_frag, LAYOUT_IDS maps it to 27, which is positive, so that id is
     * returned. An id outside the table, or 0 itself, maps to 0, and the method returns 0.
     */
    @Override
    public int getLayoutId(String tag) {
        int id = new app.channel.AppDataBinderMapper().getLayoutId(tag);
        return LAYOUT_IDS.get(id) > 0 ? id : 0;
    }
    /**
     * Hands the id straight to a new app.channel.AppDataBinderMapper on each call and returns its
     * string unchanged; this class keeps no table of its own for these ids.
     */
    @Override
    public String convertBrIdToString(int id) {
        return new app.channel.AppDataBinderMapper().convertBrIdToString(id);
    }
}
