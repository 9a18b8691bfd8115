/*
 * Maps the Track model onto a Realm table row and moves Track data between plain objects, JSON and
 * that table. TrackColumnInfo holds one column index for each of the 23 persisted properties.
 * Accessors on a proxy instance read and write proxyState's row through those indices. The static
 * copy, update, insert and JSON methods build or fill rows, and they recurse into the BitRate and
 * Tag proxies for the two list properties. Those static methods share a cache map passed down the
 * call tree, so each source object is written or copied once and nested references reuse the first
 * result. A proxy instance gets its proxyState from the thread-local object context, so both
 * places here that construct one set that context just before construction and clear it in a
 * finally block.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import ir.garvimex.braravex3.model.BitRate;
import ir.garvimex.braravex3.model.Tag;
import ir.garvimex.braravex3.model.Track;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrackRealmProxy extends Track
    implements RealmObjectProxy, TrackRealmProxyInterface {

    /**
     * Holds one long column index per Track property. The constructor fills them once, and the
     * accessors and static writers then read them. The count 23 passed to the base constructor
     * matches the 23 index fields declared below and the 23 properties in
     * createExpectedObjectSchemaInfo, so adding a property means changing all three together.
     */
    static final class TrackColumnInfo extends ColumnInfo {

        /**
         * Index of the integer primary-key column. copyOrUpdate, insert, insertOrUpdate and the
         * JSON update path use it to look for an existing row with a given key before deciding
         * whether to create one.
         */
        long keyIndex;
        /**
         * bitRateIndex and tagsIndex point at list columns. They are used to open an OsList or
         * model list on a row, never to read or write a scalar value.
         */
        long bitRateIndex;
        long canDownloadIndex;
        long albumNameIndex;
        long urlIndex;
        long nameIndex;
        long imageIndex;
        long durationIndex;
        long seekForwardIndex;
        long seekBackwardIndex;
        long isPlayingIndex;
        long tagsIndex;
        long percentIndex;
        long dirPathIndex;
        long typeIndex;
        long downloadIDIndex;
        long startTimeIndex;
        long downloadStatusIndex;
        long downloadBitRateIndex;
        long downloadDateIndex;
        long lastSeekIndex;
        long speedIndex;
        long downloadBaseNameIndex;

        /**
         * Each index field is assigned from a call that takes the property's name and the 'Track'
         * object schema taken from schemaInfo. The name strings here must match those in
         * createExpectedObjectSchemaInfo and FIELD_NAMES exactly, including case, such as
         * downloadID and downloadBaseName.
         */
        TrackColumnInfo(OsSchemaInfo schemaInfo) {
            super(23);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Track");
            this.keyIndex = a("key", objectSchemaInfo);
            this.bitRateIndex = a("bitRate", objectSchemaInfo);
            this.canDownloadIndex = a("canDownload", objectSchemaInfo);
            this.albumNameIndex = a("albumName", objectSchemaInfo);
            this.urlIndex = a("url", objectSchemaInfo);
            this.nameIndex = a("name", objectSchemaInfo);
            this.imageIndex = a("image", objectSchemaInfo);
            this.durationIndex = a("duration", objectSchemaInfo);
            this.seekForwardIndex = a("seekForward", objectSchemaInfo);
            this.seekBackwardIndex = a("seekBackward", objectSchemaInfo);
            this.isPlayingIndex = a("isPlaying", objectSchemaInfo);
            this.tagsIndex = a("tags", objectSchemaInfo);
            this.percentIndex = a("percent", objectSchemaInfo);
            this.dirPathIndex = a("dirPath", objectSchemaInfo);
            this.typeIndex = a("type", objectSchemaInfo);
            this.downloadIDIndex = a("downloadID", objectSchemaInfo);
            this.startTimeIndex = a("startTime", objectSchemaInfo);
            this.downloadStatusIndex = a("downloadStatus", objectSchemaInfo);
            this.downloadBitRateIndex = a("downloadBitRate", objectSchemaInfo);
            this.downloadDateIndex = a("downloadDate", objectSchemaInfo);
            this.lastSeekIndex = a("lastSeek", objectSchemaInfo);
            this.speedIndex = a("speed", objectSchemaInfo);
            this.downloadBaseNameIndex = a("downloadBaseName", objectSchemaInfo);
        }

        /**
         * Copies all 23 indices from rawSrc into rawDst field by field. Both arguments must be
         * TrackColumnInfo instances, or the casts throw ClassCastException. A column added to this
         * class must also be copied here, or dst keeps whatever index it held before for that
         * column.
         */
        @Override
        protected final void a(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final TrackColumnInfo src = (TrackColumnInfo) rawSrc;
            final TrackColumnInfo dst = (TrackColumnInfo) rawDst;
            dst.keyIndex = src.keyIndex;
            dst.bitRateIndex = src.bitRateIndex;
            dst.canDownloadIndex = src.canDownloadIndex;
            dst.albumNameIndex = src.albumNameIndex;
            dst.urlIndex = src.urlIndex;
            dst.nameIndex = src.nameIndex;
            dst.imageIndex = src.imageIndex;
            dst.durationIndex = src.durationIndex;
            dst.seekForwardIndex = src.seekForwardIndex;
            dst.seekBackwardIndex = src.seekBackwardIndex;
            dst.isPlayingIndex = src.isPlayingIndex;
            dst.tagsIndex = src.tagsIndex;
            dst.percentIndex = src.percentIndex;
            dst.dirPathIndex = src.dirPathIndex;
            dst.typeIndex = src.typeIndex;
            dst.downloadIDIndex = src.downloadIDIndex;
            dst.startTimeIndex = src.startTimeIndex;
            dst.downloadStatusIndex = src.downloadStatusIndex;
            dst.downloadBitRateIndex = src.downloadBitRateIndex;
            dst.downloadDateIndex = src.downloadDateIndex;
            dst.lastSeekIndex = src.lastSeekIndex;
            dst.speedIndex = src.speedIndex;
            dst.downloadBaseNameIndex = src.downloadBaseNameIndex;
        }
    }

    /**
     * Built once, when the class is initialised, by createExpectedObjectSchemaInfo.
     * getExpectedObjectSchemaInfo returns this same instance to every caller and builds nothing
     * again.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Assigned together with proxyState in realm$injectObjectContext. It stays null on an instance
     * until then, and every accessor dereferences it to find its column.
     */
    private TrackColumnInfo columnInfo;
    /**
     * Holds the realm, the row, the default-value flag and the excluded field names for this
     * managed object. Every accessor goes through it, and equals and hashCode compare its realm
     * path, table name and row index.
     */
    private ProxyState<Track> proxyState;
    /**
     * These two fields are the lazily created wrappers over the row's two list columns.
     * realmGet$bitRate and realmGet$tags fill them on first use, then return the same RealmList on
     * every later call.
     */
    private RealmList<BitRate> bitRateRealmList;
    private RealmList<Tag> tagsRealmList;

    /**
     * proxyState is assigned only in realm$injectObjectContext, so that method must already have
     * run on this instance when this body starts, or the call below throws NullPointerException.
     * The thread-local context it reads is filled by the caller right before new
     * TrackRealmProxy().
     */
    TrackRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Creates a managed row for newObject's key and copies every other property into it, recursing
     * into BitRate and Tag items and passing the update flag unchanged to their copyOrUpdate. A
     * cache hit returns the earlier result, so an object met twice in one object graph produces
     * one row rather than two.
     */
    public static Track copy(Realm realm, Track newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Track) cachedRealmObject;
        } else {
            // The key goes into the call that yields the managed object, and none of the field
            // copies below touch key, because realmSet$key throws once construction has finished.
            // An empty exclude list is passed, so no property is left out of construction.
            Track realmObject = realm.a(Track.class, ((TrackRealmProxyInterface) newObject).realmGet$key(), false, Collections.emptyList());
            // Cached before any list is copied, so if newObject is looked up again during the
            // nested copies below, that lookup gets this copy instead of starting a second one.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            final TrackRealmProxyInterface realmObjectSource = (TrackRealmProxyInterface) newObject;
            final TrackRealmProxyInterface realmObjectCopy = (TrackRealmProxyInterface) realmObject;
            RealmList<BitRate> bitRateList = realmObjectSource.realmGet$bitRate();
            // A null source list leaves the new object's list as it came from creation. Otherwise
            // the target list is cleared and refilled in source order, taking each item from the
            // cache when it was already copied in this call.
            if (bitRateList != null) {
                RealmList<BitRate> bitRateRealmList = realmObjectCopy.realmGet$bitRate();
                bitRateRealmList.clear();
                for (int i = 0; i < bitRateList.size(); i++) {
                    BitRate bitRateItem = bitRateList.get(i);
                    BitRate cacheitem = (BitRate) cache.get(bitRateItem);
                    if (cacheitem != null) {
                        bitRateRealmList.add(cacheitem);
                    } else {
                        bitRateRealmList.add(io.realm.BitRateRealmProxy.copyOrUpdate(realm, bitRateItem, update, cache));
                    }
                }
            }
            // Scalar and string properties are copied one by one through the proxy setters, which
            // write straight into the new row because construction has already finished.
            realmObjectCopy.realmSet$canDownload(realmObjectSource.realmGet$canDownload());
            realmObjectCopy.realmSet$albumName(realmObjectSource.realmGet$albumName());
            realmObjectCopy.realmSet$url(realmObjectSource.realmGet$url());
            realmObjectCopy.realmSet$name(realmObjectSource.realmGet$name());
            realmObjectCopy.realmSet$image(realmObjectSource.realmGet$image());
            realmObjectCopy.realmSet$duration(realmObjectSource.realmGet$duration());
            realmObjectCopy.realmSet$seekForward(realmObjectSource.realmGet$seekForward());
            realmObjectCopy.realmSet$seekBackward(realmObjectSource.realmGet$seekBackward());
            realmObjectCopy.realmSet$isPlaying(realmObjectSource.realmGet$isPlaying());
            // Tag items go through TagRealmProxy.copyOrUpdate with the same cache, so a Tag shared
            // by two tracks in one call is copied only once and both lists link to the same row.
            RealmList<Tag> tagsList = realmObjectSource.realmGet$tags();
            if (tagsList != null) {
                RealmList<Tag> tagsRealmList = realmObjectCopy.realmGet$tags();
                tagsRealmList.clear();
                for (int i = 0; i < tagsList.size(); i++) {
                    Tag tagsItem = tagsList.get(i);
                    Tag cacheitem = (Tag) cache.get(tagsItem);
                    if (cacheitem != null) {
                        tagsRealmList.add(cacheitem);
                    } else {
                        tagsRealmList.add(io.realm.TagRealmProxy.copyOrUpdate(realm, tagsItem, update, cache));
                    }
                }
            }
            realmObjectCopy.realmSet$percent(realmObjectSource.realmGet$percent());
            realmObjectCopy.realmSet$dirPath(realmObjectSource.realmGet$dirPath());
            realmObjectCopy.realmSet$type(realmObjectSource.realmGet$type());
            realmObjectCopy.realmSet$downloadID(realmObjectSource.realmGet$downloadID());
            realmObjectCopy.realmSet$startTime(realmObjectSource.realmGet$startTime());
            realmObjectCopy.realmSet$downloadStatus(realmObjectSource.realmGet$downloadStatus());
            realmObjectCopy.realmSet$downloadBitRate(realmObjectSource.realmGet$downloadBitRate());
            realmObjectCopy.realmSet$downloadDate(realmObjectSource.realmGet$downloadDate());
            realmObjectCopy.realmSet$lastSeek(realmObjectSource.realmGet$lastSeek());
            realmObjectCopy.realmSet$speed(realmObjectSource.realmGet$speed());
            realmObjectCopy.realmSet$downloadBaseName(realmObjectSource.realmGet$downloadBaseName());
            return realmObject;
        }
    }

    /**
     * Returns a managed Track for object. That is the object itself if it already belongs to a
     * realm with the same path, or a cached result if there is one. When update is true and a row
     * with the same key exists, the existing row is updated in place; otherwise a fresh copy comes
     * from copy. This is the entry point that picks between update and copy.
     */
    public static Track copyOrUpdate(Realm realm, Track object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy)object;
            // Only managed proxies have a realm here. An unmanaged Track, or a proxy without a
            // realm, skips these checks and goes on to the cache and key lookup below.
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // A managed object whose realm holds a different c value than this realm is
                // rejected with IllegalArgumentException before anything is written or cached.
                if (otherRealm.c != realm.c) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                // The same path means the object already lives in this realm, so it is returned
                // unchanged with no copy. A managed object from a realm at another path falls
                // through and is copied into this one.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        // Fetched up front because the proxy constructor below reads this same thread-local
        // context while it runs.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Track) cachedRealmObject;
        } else {
            Track realmObject = null;
            // canUpdate starts as the caller's flag and drops to false when no row has the key, so
            // update=true with a new key still ends in copy, which creates the row. Example: key 7
            // missing from the table gives NO_MATCH, then canUpdate is false, and the call becomes
            // copy(realm, object, true, cache).
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.a(Track.class);
                // The schema's column info is cast to TrackColumnInfo here only to reach keyIndex
                // for the lookup.
                long pkColumnIndex = ((TrackColumnInfo) realm.getSchema().c(Track.class)).keyIndex;
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((TrackRealmProxyInterface) object).realmGet$key();
                if (primaryKeyValue != null) {
                    // Finds the first row whose key column equals the object's key. Since key is
                    // the primary key, at most one row can match.
                    rowIndex = table.findFirstLong(pkColumnIndex, ((TrackRealmProxyInterface) object).realmGet$key());
                }
                if (rowIndex != Table.NO_MATCH) {
                    try {
                        // The context must hold the found row, the column info and
                        // acceptDefaultValue false before the constructor runs. With false, any
                        // setter called while the proxy is under construction returns without
                        // writing, so the found row keeps its stored values until update copies
                        // the new ones in.
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().c(Track.class), false, Collections.emptyList());
                        // The constructor reads the context set on the line above, so this proxy
                        // is bound to the found row. It is cached before update runs, so nested
                        // copies that look object up in the cache get this proxy.
                        realmObject = new io.realm.TrackRealmProxy();
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        // Cleared in finally so that a failed construction does not leave this row
                        // sitting in the thread-local context for the next proxy built on this
                        // thread.
                        objectContext.clear();
                    }
                } else {
                    canUpdate = false;
                }
            }
            if (canUpdate) {
                // update overwrites every property except key on the proxy bound to the existing
                // row, using object's values.
                return update(realm, realmObject, object, cache);
            } else {
                return copy(realm, object, update, cache);
            }
        }
    }

    /**
     * Builds a new TrackColumnInfo on each call; nothing here caches the result.
     */
    public static TrackColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new TrackColumnInfo(schemaInfo);
    }

    /**
     * Builds an unmanaged Track from a managed one, following list links at most maxDepth levels
     * below the start. The cache maps each source to its copy and the shallowest depth it was
     * reached at, so shared and cyclic references give one copy each. Returns null when
     * realmObject is null or currentDepth already exceeds maxDepth.
     */
    public static Track createDetachedCopy(Track realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        Track resultRealmObject;
        // Example: with maxDepth 1, the root at depth 0 has its lists copied and each item is
        // detached at depth 1. A call that arrives at depth 2 returns null without touching the
        // cache.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        if (cachedObject == null) {
            // Reference not found in cache, create a new object.
            resultRealmObject = new Track();
            // Add the entry to the cache before copying the fields.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, resultRealmObject));
        } else if (currentDepth < cachedObject.minDepth) {
            // Reference found in cache at a greater depth, lower its depth and copy again.
            resultRealmObject = (Track) cachedObject.object;
            // Example: a Track first reached at depth 2 with maxDepth 2 got null lists. When it is
            // reached again at depth 0, the same copy object is refilled from depth 0, so its
            // lists are now built and followed.
            cachedObject.minDepth = currentDepth;
        } else {
            // This object has already been copied, return the cached copy.
            return (Track) cachedObject.object;
        }
        final TrackRealmProxyInterface realmObjectCopy = (TrackRealmProxyInterface) resultRealmObject;
        final TrackRealmProxyInterface realmObjectSource = (TrackRealmProxyInterface) realmObject;
        realmObjectCopy.realmSet$key(realmObjectSource.realmGet$key());

        // At the depth limit the list is set to null instead of being copied, so none of its items
        // are detached. With maxDepth 0 the root Track keeps its scalar and string values, but
        // bitRate and tags are both null.
        if (currentDepth == maxDepth) {
            realmObjectCopy.realmSet$bitRate(null);
        } else {
            RealmList<BitRate> managedbitRateList = realmObjectSource.realmGet$bitRate();
            RealmList<BitRate> bitRateRealmList = new RealmList<BitRate>();
            realmObjectCopy.realmSet$bitRate(bitRateRealmList);
            // nextDepth never exceeds maxDepth in this branch, because the branch runs only when
            // currentDepth is below maxDepth. Each item is detached with the same cache, so an
            // item shared with another list maps to one copy.
            int nextDepth = currentDepth + 1;
            int size = managedbitRateList.size();
            for (int i = 0; i < size; i++) {
                BitRate item = managedbitRateList.get(i);
                BitRate proxyList = io.realm.BitRateRealmProxy.createDetachedCopy(item, nextDepth, maxDepth, cache);
                bitRateRealmList.add(proxyList);
            }
        }
        realmObjectCopy.realmSet$canDownload(realmObjectSource.realmGet$canDownload());
        realmObjectCopy.realmSet$albumName(realmObjectSource.realmGet$albumName());
        realmObjectCopy.realmSet$url(realmObjectSource.realmGet$url());
        realmObjectCopy.realmSet$name(realmObjectSource.realmGet$name());
        realmObjectCopy.realmSet$image(realmObjectSource.realmGet$image());
        realmObjectCopy.realmSet$duration(realmObjectSource.realmGet$duration());
        realmObjectCopy.realmSet$seekForward(realmObjectSource.realmGet$seekForward());
        realmObjectCopy.realmSet$seekBackward(realmObjectSource.realmGet$seekBackward());
        realmObjectCopy.realmSet$isPlaying(realmObjectSource.realmGet$isPlaying());

        if (currentDepth == maxDepth) {
            realmObjectCopy.realmSet$tags(null);
        } else {
            RealmList<Tag> managedtagsList = realmObjectSource.realmGet$tags();
            RealmList<Tag> tagsRealmList = new RealmList<Tag>();
            realmObjectCopy.realmSet$tags(tagsRealmList);
            int nextDepth = currentDepth + 1;
            int size = managedtagsList.size();
            for (int i = 0; i < size; i++) {
                Tag item = managedtagsList.get(i);
                Tag proxyList = io.realm.TagRealmProxy.createDetachedCopy(item, nextDepth, maxDepth, cache);
                tagsRealmList.add(proxyList);
            }
        }
        realmObjectCopy.realmSet$percent(realmObjectSource.realmGet$percent());
        realmObjectCopy.realmSet$dirPath(realmObjectSource.realmGet$dirPath());
        realmObjectCopy.realmSet$type(realmObjectSource.realmGet$type());
        realmObjectCopy.realmSet$downloadID(realmObjectSource.realmGet$downloadID());
        realmObjectCopy.realmSet$startTime(realmObjectSource.realmGet$startTime());
        realmObjectCopy.realmSet$downloadStatus(realmObjectSource.realmGet$downloadStatus());
        realmObjectCopy.realmSet$downloadBitRate(realmObjectSource.realmGet$downloadBitRate());
        realmObjectCopy.realmSet$downloadDate(realmObjectSource.realmGet$downloadDate());
        realmObjectCopy.realmSet$lastSeek(realmObjectSource.realmGet$lastSeek());
        realmObjectCopy.realmSet$speed(realmObjectSource.realmGet$speed());
        realmObjectCopy.realmSet$downloadBaseName(realmObjectSource.realmGet$downloadBaseName());
        return resultRealmObject;
    }

    /**
     * Overwrites every property except key on the managed realmObject with newObject's values,
     * then returns realmObject. Nested items go through copyOrUpdate with update forced to true,
     * whatever flag the outer call had, so list members whose keys already exist are updated as
     * well.
     */
    static Track update(Realm realm, Track realmObject, Track newObject, Map<RealmModel, RealmObjectProxy> cache) {
        final TrackRealmProxyInterface realmObjectTarget = (TrackRealmProxyInterface) realmObject;
        final TrackRealmProxyInterface realmObjectSource = (TrackRealmProxyInterface) newObject;
        RealmList<BitRate> bitRateList = realmObjectSource.realmGet$bitRate();
        RealmList<BitRate> bitRateRealmList = realmObjectTarget.realmGet$bitRate();
        // The target here is a proxy whose realmGet$bitRate wraps the row's list, so it is not
        // null; only the source list can be. Example: 3 source items onto 3 stored replaces
        // positions 0 to 2 in place. 2 onto 3 clears and appends 2. A null source clears the
        // stored list.
        if (bitRateList != null && bitRateList.size() == bitRateRealmList.size()) {
            // Lists of equal length: replace each element in place.
            int objects = bitRateList.size();
            for (int i = 0; i < objects; i++) {
                BitRate bitRateItem = bitRateList.get(i);
                BitRate cacheitem = (BitRate) cache.get(bitRateItem);
                if (cacheitem != null) {
                    bitRateRealmList.set(i, cacheitem);
                } else {
                    bitRateRealmList.set(i, io.realm.BitRateRealmProxy.copyOrUpdate(realm, bitRateItem, true, cache));
                }
            }
        } else {
            // Clear the list and copy the elements in.
            bitRateRealmList.clear();
            if (bitRateList != null) {
                for (int i = 0; i < bitRateList.size(); i++) {
                    BitRate bitRateItem = bitRateList.get(i);
                    BitRate cacheitem = (BitRate) cache.get(bitRateItem);
                    if (cacheitem != null) {
                        bitRateRealmList.add(cacheitem);
                    } else {
                        bitRateRealmList.add(io.realm.BitRateRealmProxy.copyOrUpdate(realm, bitRateItem, true, cache));
                    }
                }
            }
        }
        // The target's string setters store null for a null source value, so update can clear a
        // column that insert would leave untouched.
        realmObjectTarget.realmSet$canDownload(realmObjectSource.realmGet$canDownload());
        realmObjectTarget.realmSet$albumName(realmObjectSource.realmGet$albumName());
        realmObjectTarget.realmSet$url(realmObjectSource.realmGet$url());
        realmObjectTarget.realmSet$name(realmObjectSource.realmGet$name());
        realmObjectTarget.realmSet$image(realmObjectSource.realmGet$image());
        realmObjectTarget.realmSet$duration(realmObjectSource.realmGet$duration());
        realmObjectTarget.realmSet$seekForward(realmObjectSource.realmGet$seekForward());
        realmObjectTarget.realmSet$seekBackward(realmObjectSource.realmGet$seekBackward());
        realmObjectTarget.realmSet$isPlaying(realmObjectSource.realmGet$isPlaying());
        RealmList<Tag> tagsList = realmObjectSource.realmGet$tags();
        RealmList<Tag> tagsRealmList = realmObjectTarget.realmGet$tags();
        // Tags follow the same in-place-or-rebuild rule as bitRate, with
        // TagRealmProxy.copyOrUpdate for items not yet in the cache.
        if (tagsList != null && tagsList.size() == tagsRealmList.size()) {
            // Lists of equal length: replace each element in place.
            int objects = tagsList.size();
            for (int i = 0; i < objects; i++) {
                Tag tagsItem = tagsList.get(i);
                Tag cacheitem = (Tag) cache.get(tagsItem);
                if (cacheitem != null) {
                    tagsRealmList.set(i, cacheitem);
                } else {
                    tagsRealmList.set(i, io.realm.TagRealmProxy.copyOrUpdate(realm, tagsItem, true, cache));
                }
            }
        } else {
            // Clear the list and copy the elements in.
            tagsRealmList.clear();
            if (tagsList != null) {
                for (int i = 0; i < tagsList.size(); i++) {
                    Tag tagsItem = tagsList.get(i);
                    Tag cacheitem = (Tag) cache.get(tagsItem);
                    if (cacheitem != null) {
                        tagsRealmList.add(cacheitem);
                    } else {
                        tagsRealmList.add(io.realm.TagRealmProxy.copyOrUpdate(realm, tagsItem, true, cache));
                    }
                }
            }
        }
        realmObjectTarget.realmSet$percent(realmObjectSource.realmGet$percent());
        realmObjectTarget.realmSet$dirPath(realmObjectSource.realmGet$dirPath());
        realmObjectTarget.realmSet$type(realmObjectSource.realmGet$type());
        realmObjectTarget.realmSet$downloadID(realmObjectSource.realmGet$downloadID());
        realmObjectTarget.realmSet$startTime(realmObjectSource.realmGet$startTime());
        realmObjectTarget.realmSet$downloadStatus(realmObjectSource.realmGet$downloadStatus());
        realmObjectTarget.realmSet$downloadBitRate(realmObjectSource.realmGet$downloadBitRate());
        realmObjectTarget.realmSet$downloadDate(realmObjectSource.realmGet$downloadDate());
        realmObjectTarget.realmSet$lastSeek(realmObjectSource.realmGet$lastSeek());
        realmObjectTarget.realmSet$speed(realmObjectSource.realmGet$speed());
        realmObjectTarget.realmSet$downloadBaseName(realmObjectSource.realmGet$downloadBaseName());
        return realmObject;
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * The class name used for the schema and table; it must equal the name given to the schema
     * builder and to the object schema lookup in TrackColumnInfo.
     */
    public static String getSimpleClassName() {
        return "Track";
    }

    /**
     * Writes object into a new row through native table calls, with no proxy objects, and returns
     * that row's index. A managed object already in this realm returns its own row index and
     * writes nothing. List items are inserted through the BitRate and Tag insert methods, sharing
     * cache, which maps each written object to its row index.
     */
    public static long insert(Realm realm, Track object, Map<RealmModel, Long> cache) {
        // Checked first so that an object already stored in this realm is not written a second
        // time; its current row index is returned instead.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.a(Track.class);
        // The native pointer and column info are fetched once here and reused for every column
        // write in this call.
        long tableNativePtr = table.getNativePtr();
        TrackColumnInfo columnInfo = (TrackColumnInfo) realm.getSchema().c(Track.class);
        long pkColumnIndex = columnInfo.keyIndex;
        Object primaryKeyValue = ((TrackRealmProxyInterface) object).realmGet$key();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((TrackRealmProxyInterface) object).realmGet$key());
        }
        // insert never overwrites: a new key creates a row, and an existing key is passed to
        // Table.throwDuplicatePrimaryKeyException instead of being written over. insertOrUpdate is
        // the variant that writes over an existing row.
        if (rowIndex == Table.NO_MATCH) {
            // The row is created with its key already set, so key is not written again as an
            // ordinary column further down.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((TrackRealmProxyInterface) object).realmGet$key());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before the lists are filled, so a nested insert that meets this same object gets
        // rowIndex from the cache instead of inserting it again.
        cache.put(object, rowIndex);
        RealmList<BitRate> bitRateList = ((TrackRealmProxyInterface) object).realmGet$bitRate();
        if (bitRateList != null) {
            // The OsList is opened on the new row's list column. A null source list writes nothing
            // to it.
            OsList bitRateOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.bitRateIndex);
            for (BitRate bitRateItem : bitRateList) {
                Long cacheItemIndexbitRate = cache.get(bitRateItem);
                if (cacheItemIndexbitRate == null) {
                    cacheItemIndexbitRate = io.realm.BitRateRealmProxy.insert(realm, bitRateItem, cache);
                }
                // Each entry links to the item's row index, taken from the cache when the item was
                // already written earlier in this call.
                bitRateOsList.addRow(cacheItemIndexbitRate);
            }
        }
        // Int and boolean properties are written unconditionally, since the schema marks them
        // required and they cannot be null.
        Table.nativeSetLong(tableNativePtr, columnInfo.canDownloadIndex, rowIndex, ((TrackRealmProxyInterface) object).realmGet$canDownload(), false);
        String realmGet$albumName = ((TrackRealmProxyInterface) object).realmGet$albumName();
        // A null string is skipped rather than written as null, since the row was just created and
        // has no earlier value to clear.
        if (realmGet$albumName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.albumNameIndex, rowIndex, realmGet$albumName, false);
        }
        String realmGet$url = ((TrackRealmProxyInterface) object).realmGet$url();
        if (realmGet$url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlIndex, rowIndex, realmGet$url, false);
        }
        String realmGet$name = ((TrackRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }
        String realmGet$image = ((TrackRealmProxyInterface) object).realmGet$image();
        if (realmGet$image != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imageIndex, rowIndex, realmGet$image, false);
        }
        String realmGet$duration = ((TrackRealmProxyInterface) object).realmGet$duration();
        if (realmGet$duration != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.durationIndex, rowIndex, realmGet$duration, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.seekForwardIndex, rowIndex, ((TrackRealmProxyInterface) object).realmGet$seekForward(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.seekBackwardIndex, rowIndex, ((TrackRealmProxyInterface) object).realmGet$seekBackward(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isPlayingIndex, rowIndex, ((TrackRealmProxyInterface) object).realmGet$isPlaying(), false);
        RealmList<Tag> tagsList = ((TrackRealmProxyInterface) object).realmGet$tags();
        if (tagsList != null) {
            OsList tagsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.tagsIndex);
            for (Tag tagsItem : tagsList) {
                Long cacheItemIndextags = cache.get(tagsItem);
                if (cacheItemIndextags == null) {
                    cacheItemIndextags = io.realm.TagRealmProxy.insert(realm, tagsItem, cache);
                }
                tagsOsList.addRow(cacheItemIndextags);
            }
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.percentIndex, rowIndex, ((TrackRealmProxyInterface) object).realmGet$percent(), false);
        String realmGet$dirPath = ((TrackRealmProxyInterface) object).realmGet$dirPath();
        if (realmGet$dirPath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dirPathIndex, rowIndex, realmGet$dirPath, false);
        }
        String realmGet$type = ((TrackRealmProxyInterface) object).realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.downloadIDIndex, rowIndex, ((TrackRealmProxyInterface) object).realmGet$downloadID(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.startTimeIndex, rowIndex, ((TrackRealmProxyInterface) object).realmGet$startTime(), false);
        String realmGet$downloadStatus = ((TrackRealmProxyInterface) object).realmGet$downloadStatus();
        if (realmGet$downloadStatus != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.downloadStatusIndex, rowIndex, realmGet$downloadStatus, false);
        }
        String realmGet$downloadBitRate = ((TrackRealmProxyInterface) object).realmGet$downloadBitRate();
        if (realmGet$downloadBitRate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.downloadBitRateIndex, rowIndex, realmGet$downloadBitRate, false);
        }
        String realmGet$downloadDate = ((TrackRealmProxyInterface) object).realmGet$downloadDate();
        if (realmGet$downloadDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.downloadDateIndex, rowIndex, realmGet$downloadDate, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.lastSeekIndex, rowIndex, ((TrackRealmProxyInterface) object).realmGet$lastSeek(), false);
        String realmGet$speed = ((TrackRealmProxyInterface) object).realmGet$speed();
        if (realmGet$speed != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.speedIndex, rowIndex, realmGet$speed, false);
        }
        String realmGet$downloadBaseName = ((TrackRealmProxyInterface) object).realmGet$downloadBaseName();
        if (realmGet$downloadBaseName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.downloadBaseNameIndex, rowIndex, realmGet$downloadBaseName, false);
        }
        return rowIndex;
    }

    /**
     * Inserts each Track from objects like the single-object insert, but fetches the table,
     * pointer, column info and key index once for the whole batch. Objects already in cache are
     * skipped, so a Track repeated in the iterator, or already written as a nested item, is
     * written once.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.a(Track.class);
        long tableNativePtr = table.getNativePtr();
        TrackColumnInfo columnInfo = (TrackColumnInfo) realm.getSchema().c(Track.class);
        long pkColumnIndex = columnInfo.keyIndex;
        Track object = null;
        while (objects.hasNext()) {
            // Each element is cast to Track, so an iterator that yields another model type throws
            // ClassCastException at that element.
            object = (Track) objects.next();
            if(!cache.containsKey(object)) {
                // A managed object of this realm only records its existing row index in the cache
                // and is not rewritten; continue moves on to the next element.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((TrackRealmProxyInterface) object).realmGet$key();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((TrackRealmProxyInterface) object).realmGet$key());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((TrackRealmProxyInterface) object).realmGet$key());
                } else {
                    // As in the single insert, a key that already has a row goes to
                    // throwDuplicatePrimaryKeyException. That includes a key written earlier in
                    // this same batch by another Track object.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                RealmList<BitRate> bitRateList = ((TrackRealmProxyInterface) object).realmGet$bitRate();
                if (bitRateList != null) {
                    OsList bitRateOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.bitRateIndex);
                    for (BitRate bitRateItem : bitRateList) {
                        Long cacheItemIndexbitRate = cache.get(bitRateItem);
                        if (cacheItemIndexbitRate == null) {
                            cacheItemIndexbitRate = io.realm.BitRateRealmProxy.insert(realm, bitRateItem, cache);
                        }
                        bitRateOsList.addRow(cacheItemIndexbitRate);
                    }
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.canDownloadIndex, rowIndex, ((TrackRealmProxyInterface) object).realmGet$canDownload(), false);
                String realmGet$albumName = ((TrackRealmProxyInterface) object).realmGet$albumName();
                if (realmGet$albumName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.albumNameIndex, rowIndex, realmGet$albumName, false);
                }
                String realmGet$url = ((TrackRealmProxyInterface) object).realmGet$url();
                if (realmGet$url != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.urlIndex, rowIndex, realmGet$url, false);
                }
                String realmGet$name = ((TrackRealmProxyInterface) object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                }
                String realmGet$image = ((TrackRealmProxyInterface) object).realmGet$image();
                if (realmGet$image != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.imageIndex, rowIndex, realmGet$image, false);
                }
                String realmGet$duration = ((TrackRealmProxyInterface) object).realmGet$duration();
                if (realmGet$duration != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.durationIndex, rowIndex, realmGet$duration, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.seekForwardIndex, rowIndex, ((TrackRealmProxyInterface) object).realmGet$seekForward(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.seekBackwardIndex, rowIndex, ((TrackRealmProxyInterface) object).realmGet$seekBackward(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isPlayingIndex, rowIndex, ((TrackRealmProxyInterface) object).realmGet$isPlaying(), false);
                RealmList<Tag> tagsList = ((TrackRealmProxyInterface) object).realmGet$tags();
                if (tagsList != null) {
                    OsList tagsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.tagsIndex);
                    for (Tag tagsItem : tagsList) {
                        Long cacheItemIndextags = cache.get(tagsItem);
                        if (cacheItemIndextags == null) {
                            cacheItemIndextags = io.realm.TagRealmProxy.insert(realm, tagsItem, cache);
                        }
                        tagsOsList.addRow(cacheItemIndextags);
                    }
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.percentIndex, rowIndex, ((TrackRealmProxyInterface) object).realmGet$percent(), false);
                String realmGet$dirPath = ((TrackRealmProxyInterface) object).realmGet$dirPath();
                if (realmGet$dirPath != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dirPathIndex, rowIndex, realmGet$dirPath, false);
                }
                String realmGet$type = ((TrackRealmProxyInterface) object).realmGet$type();
                if (realmGet$type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.downloadIDIndex, rowIndex, ((TrackRealmProxyInterface) object).realmGet$downloadID(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.startTimeIndex, rowIndex, ((TrackRealmProxyInterface) object).realmGet$startTime(), false);
                String realmGet$downloadStatus = ((TrackRealmProxyInterface) object).realmGet$downloadStatus();
                if (realmGet$downloadStatus != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.downloadStatusIndex, rowIndex, realmGet$downloadStatus, false);
                }
                String realmGet$downloadBitRate = ((TrackRealmProxyInterface) object).realmGet$downloadBitRate();
                if (realmGet$downloadBitRate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.downloadBitRateIndex, rowIndex, realmGet$downloadBitRate, false);
                }
                String realmGet$downloadDate = ((TrackRealmProxyInterface) object).realmGet$downloadDate();
                if (realmGet$downloadDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.downloadDateIndex, rowIndex, realmGet$downloadDate, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.lastSeekIndex, rowIndex, ((TrackRealmProxyInterface) object).realmGet$lastSeek(), false);
                String realmGet$speed = ((TrackRealmProxyInterface) object).realmGet$speed();
                if (realmGet$speed != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.speedIndex, rowIndex, realmGet$speed, false);
                }
                String realmGet$downloadBaseName = ((TrackRealmProxyInterface) object).realmGet$downloadBaseName();
                if (realmGet$downloadBaseName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.downloadBaseNameIndex, rowIndex, realmGet$downloadBaseName, false);
                }
            }
        }
    }

    /**
     * Like insert, but a row with the same key is reused and every column is overwritten,
     * including nulls and list contents, and no duplicate error is raised. Returns the row index.
     * Nested items go through the BitRate and Tag insertOrUpdate methods, so their existing rows
     * are overwritten too.
     */
    public static long insertOrUpdate(Realm realm, Track object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.a(Track.class);
        long tableNativePtr = table.getNativePtr();
        TrackColumnInfo columnInfo = (TrackColumnInfo) realm.getSchema().c(Track.class);
        long pkColumnIndex = columnInfo.keyIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((TrackRealmProxyInterface) object).realmGet$key();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((TrackRealmProxyInterface) object).realmGet$key());
        }
        // A row is created only when no row has the key. Otherwise rowIndex is the existing row,
        // and every write below replaces its values.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((TrackRealmProxyInterface) object).realmGet$key());
        }
        cache.put(object, rowIndex);
        // The stored list is opened before the size check because a reused row may already hold
        // links. Example: 2 stored links and 2 source items are replaced by setRow at positions 0
        // and 1. 2 stored and 3 source means removeAll followed by 3 addRow calls.
        OsList bitRateOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.bitRateIndex);
        RealmList<BitRate> bitRateList = ((TrackRealmProxyInterface) object).realmGet$bitRate();
        if (bitRateList != null && bitRateList.size() == bitRateOsList.size()) {
            int objectCount = bitRateList.size();
            for (int i = 0; i < objectCount; i++) {
                BitRate bitRateItem = bitRateList.get(i);
                Long cacheItemIndexbitRate = cache.get(bitRateItem);
                if (cacheItemIndexbitRate == null) {
                    cacheItemIndexbitRate = io.realm.BitRateRealmProxy.insertOrUpdate(realm, bitRateItem, cache);
                }
                bitRateOsList.setRow(i, cacheItemIndexbitRate);
            }
        } else {
            // removeAll also runs when the source list is null, so a null list empties the stored
            // list.
            bitRateOsList.removeAll();
            if (bitRateList != null) {
                for (BitRate bitRateItem : bitRateList) {
                    Long cacheItemIndexbitRate = cache.get(bitRateItem);
                    if (cacheItemIndexbitRate == null) {
                        cacheItemIndexbitRate = io.realm.BitRateRealmProxy.insertOrUpdate(realm, bitRateItem, cache);
                    }
                    bitRateOsList.addRow(cacheItemIndexbitRate);
                }
            }
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.canDownloadIndex, rowIndex, ((TrackRealmProxyInterface) object).realmGet$canDownload(), false);
        String realmGet$albumName = ((TrackRealmProxyInterface) object).realmGet$albumName();
        if (realmGet$albumName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.albumNameIndex, rowIndex, realmGet$albumName, false);
        } else {
            // Unlike insert, a null string is written as null here, because the reused row may
            // still hold an older value that has to be cleared.
            Table.nativeSetNull(tableNativePtr, columnInfo.albumNameIndex, rowIndex, false);
        }
        String realmGet$url = ((TrackRealmProxyInterface) object).realmGet$url();
        if (realmGet$url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlIndex, rowIndex, realmGet$url, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.urlIndex, rowIndex, false);
        }
        String realmGet$name = ((TrackRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        String realmGet$image = ((TrackRealmProxyInterface) object).realmGet$image();
        if (realmGet$image != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imageIndex, rowIndex, realmGet$image, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.imageIndex, rowIndex, false);
        }
        String realmGet$duration = ((TrackRealmProxyInterface) object).realmGet$duration();
        if (realmGet$duration != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.durationIndex, rowIndex, realmGet$duration, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.durationIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.seekForwardIndex, rowIndex, ((TrackRealmProxyInterface) object).realmGet$seekForward(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.seekBackwardIndex, rowIndex, ((TrackRealmProxyInterface) object).realmGet$seekBackward(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isPlayingIndex, rowIndex, ((TrackRealmProxyInterface) object).realmGet$isPlaying(), false);
        OsList tagsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.tagsIndex);
        RealmList<Tag> tagsList = ((TrackRealmProxyInterface) object).realmGet$tags();
        if (tagsList != null && tagsList.size() == tagsOsList.size()) {
            int objectCount = tagsList.size();
            for (int i = 0; i < objectCount; i++) {
                Tag tagsItem = tagsList.get(i);
                Long cacheItemIndextags = cache.get(tagsItem);
                if (cacheItemIndextags == null) {
                    cacheItemIndextags = io.realm.TagRealmProxy.insertOrUpdate(realm, tagsItem, cache);
                }
                tagsOsList.setRow(i, cacheItemIndextags);
            }
        } else {
            tagsOsList.removeAll();
            if (tagsList != null) {
                for (Tag tagsItem : tagsList) {
                    Long cacheItemIndextags = cache.get(tagsItem);
                    if (cacheItemIndextags == null) {
                        cacheItemIndextags = io.realm.TagRealmProxy.insertOrUpdate(realm, tagsItem, cache);
                    }
                    tagsOsList.addRow(cacheItemIndextags);
                }
            }
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.percentIndex, rowIndex, ((TrackRealmProxyInterface) object).realmGet$percent(), false);
        String realmGet$dirPath = ((TrackRealmProxyInterface) object).realmGet$dirPath();
        if (realmGet$dirPath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dirPathIndex, rowIndex, realmGet$dirPath, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dirPathIndex, rowIndex, false);
        }
        String realmGet$type = ((TrackRealmProxyInterface) object).realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.downloadIDIndex, rowIndex, ((TrackRealmProxyInterface) object).realmGet$downloadID(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.startTimeIndex, rowIndex, ((TrackRealmProxyInterface) object).realmGet$startTime(), false);
        String realmGet$downloadStatus = ((TrackRealmProxyInterface) object).realmGet$downloadStatus();
        if (realmGet$downloadStatus != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.downloadStatusIndex, rowIndex, realmGet$downloadStatus, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.downloadStatusIndex, rowIndex, false);
        }
        String realmGet$downloadBitRate = ((TrackRealmProxyInterface) object).realmGet$downloadBitRate();
        if (realmGet$downloadBitRate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.downloadBitRateIndex, rowIndex, realmGet$downloadBitRate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.downloadBitRateIndex, rowIndex, false);
        }
        String realmGet$downloadDate = ((TrackRealmProxyInterface) object).realmGet$downloadDate();
        if (realmGet$downloadDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.downloadDateIndex, rowIndex, realmGet$downloadDate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.downloadDateIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.lastSeekIndex, rowIndex, ((TrackRealmProxyInterface) object).realmGet$lastSeek(), false);
        String realmGet$speed = ((TrackRealmProxyInterface) object).realmGet$speed();
        if (realmGet$speed != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.speedIndex, rowIndex, realmGet$speed, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.speedIndex, rowIndex, false);
        }
        String realmGet$downloadBaseName = ((TrackRealmProxyInterface) object).realmGet$downloadBaseName();
        if (realmGet$downloadBaseName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.downloadBaseNameIndex, rowIndex, realmGet$downloadBaseName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.downloadBaseNameIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with the same skip rules as the batch insert: cached objects
     * are skipped, and managed objects of this realm only record their row index. If two Track
     * objects in one batch share a key, the later one finds the earlier one's row and overwrites
     * it, so its values win.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.a(Track.class);
        long tableNativePtr = table.getNativePtr();
        TrackColumnInfo columnInfo = (TrackColumnInfo) realm.getSchema().c(Track.class);
        long pkColumnIndex = columnInfo.keyIndex;
        Track object = null;
        while (objects.hasNext()) {
            object = (Track) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((TrackRealmProxyInterface) object).realmGet$key();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((TrackRealmProxyInterface) object).realmGet$key());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((TrackRealmProxyInterface) object).realmGet$key());
                }
                cache.put(object, rowIndex);
                // Each Track's lists use the same in-place-or-rebuild rule as the single
                // insertOrUpdate, compared against the size of that row's stored list.
                OsList bitRateOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.bitRateIndex);
                RealmList<BitRate> bitRateList = ((TrackRealmProxyInterface) object).realmGet$bitRate();
                if (bitRateList != null && bitRateList.size() == bitRateOsList.size()) {
                    int objectCount = bitRateList.size();
                    for (int i = 0; i < objectCount; i++) {
                        BitRate bitRateItem = bitRateList.get(i);
                        Long cacheItemIndexbitRate = cache.get(bitRateItem);
                        if (cacheItemIndexbitRate == null) {
                            cacheItemIndexbitRate = io.realm.BitRateRealmProxy.insertOrUpdate(realm, bitRateItem, cache);
                        }
                        bitRateOsList.setRow(i, cacheItemIndexbitRate);
                    }
                } else {
                    bitRateOsList.removeAll();
                    if (bitRateList != null) {
                        for (BitRate bitRateItem : bitRateList) {
                            Long cacheItemIndexbitRate = cache.get(bitRateItem);
                            if (cacheItemIndexbitRate == null) {
                                cacheItemIndexbitRate = io.realm.BitRateRealmProxy.insertOrUpdate(realm, bitRateItem, cache);
                            }
                            bitRateOsList.addRow(cacheItemIndexbitRate);
                        }
                    }
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.canDownloadIndex, rowIndex, ((TrackRealmProxyInterface) object).realmGet$canDownload(), false);
                String realmGet$albumName = ((TrackRealmProxyInterface) object).realmGet$albumName();
                if (realmGet$albumName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.albumNameIndex, rowIndex, realmGet$albumName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.albumNameIndex, rowIndex, false);
                }
                String realmGet$url = ((TrackRealmProxyInterface) object).realmGet$url();
                if (realmGet$url != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.urlIndex, rowIndex, realmGet$url, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.urlIndex, rowIndex, false);
                }
                String realmGet$name = ((TrackRealmProxyInterface) object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
                }
                String realmGet$image = ((TrackRealmProxyInterface) object).realmGet$image();
                if (realmGet$image != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.imageIndex, rowIndex, realmGet$image, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.imageIndex, rowIndex, false);
                }
                String realmGet$duration = ((TrackRealmProxyInterface) object).realmGet$duration();
                if (realmGet$duration != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.durationIndex, rowIndex, realmGet$duration, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.durationIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.seekForwardIndex, rowIndex, ((TrackRealmProxyInterface) object).realmGet$seekForward(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.seekBackwardIndex, rowIndex, ((TrackRealmProxyInterface) object).realmGet$seekBackward(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isPlayingIndex, rowIndex, ((TrackRealmProxyInterface) object).realmGet$isPlaying(), false);
                OsList tagsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.tagsIndex);
                RealmList<Tag> tagsList = ((TrackRealmProxyInterface) object).realmGet$tags();
                if (tagsList != null && tagsList.size() == tagsOsList.size()) {
                    int objectCount = tagsList.size();
                    for (int i = 0; i < objectCount; i++) {
                        Tag tagsItem = tagsList.get(i);
                        Long cacheItemIndextags = cache.get(tagsItem);
                        if (cacheItemIndextags == null) {
                            cacheItemIndextags = io.realm.TagRealmProxy.insertOrUpdate(realm, tagsItem, cache);
                        }
                        tagsOsList.setRow(i, cacheItemIndextags);
                    }
                } else {
                    tagsOsList.removeAll();
                    if (tagsList != null) {
                        for (Tag tagsItem : tagsList) {
                            Long cacheItemIndextags = cache.get(tagsItem);
                            if (cacheItemIndextags == null) {
                                cacheItemIndextags = io.realm.TagRealmProxy.insertOrUpdate(realm, tagsItem, cache);
                            }
                            tagsOsList.addRow(cacheItemIndextags);
                        }
                    }
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.percentIndex, rowIndex, ((TrackRealmProxyInterface) object).realmGet$percent(), false);
                String realmGet$dirPath = ((TrackRealmProxyInterface) object).realmGet$dirPath();
                if (realmGet$dirPath != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dirPathIndex, rowIndex, realmGet$dirPath, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.dirPathIndex, rowIndex, false);
                }
                String realmGet$type = ((TrackRealmProxyInterface) object).realmGet$type();
                if (realmGet$type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.downloadIDIndex, rowIndex, ((TrackRealmProxyInterface) object).realmGet$downloadID(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.startTimeIndex, rowIndex, ((TrackRealmProxyInterface) object).realmGet$startTime(), false);
                String realmGet$downloadStatus = ((TrackRealmProxyInterface) object).realmGet$downloadStatus();
                if (realmGet$downloadStatus != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.downloadStatusIndex, rowIndex, realmGet$downloadStatus, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.downloadStatusIndex, rowIndex, false);
                }
                String realmGet$downloadBitRate = ((TrackRealmProxyInterface) object).realmGet$downloadBitRate();
                if (realmGet$downloadBitRate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.downloadBitRateIndex, rowIndex, realmGet$downloadBitRate, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.downloadBitRateIndex, rowIndex, false);
                }
                String realmGet$downloadDate = ((TrackRealmProxyInterface) object).realmGet$downloadDate();
                if (realmGet$downloadDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.downloadDateIndex, rowIndex, realmGet$downloadDate, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.downloadDateIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.lastSeekIndex, rowIndex, ((TrackRealmProxyInterface) object).realmGet$lastSeek(), false);
                String realmGet$speed = ((TrackRealmProxyInterface) object).realmGet$speed();
                if (realmGet$speed != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.speedIndex, rowIndex, realmGet$speed, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.speedIndex, rowIndex, false);
                }
                String realmGet$downloadBaseName = ((TrackRealmProxyInterface) object).realmGet$downloadBaseName();
                if (realmGet$downloadBaseName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.downloadBaseNameIndex, rowIndex, realmGet$downloadBaseName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.downloadBaseNameIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Creates or updates a managed Track from a JSONObject and returns it. With update true and a
     * row holding the JSON key, that row is reused; otherwise a new row is made for the key. Only
     * properties present in the JSON are written, so on update a missing property keeps its stored
     * value.
     */
    @SuppressWarnings("cast")
    public static Track createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // List properties present in the JSON go into excludeFields, so the list setters skip them
        // while the new object is under construction; they are filled from the JSON arrays below
        // instead. Capacity 2 covers the two list properties.
        final List<String> excludeFields = new ArrayList<String>(2);
        if (json.has("bitRate")) {
            excludeFields.add("bitRate");
        }
        if (json.has("tags")) {
            excludeFields.add("tags");
        }
        Track obj = null;
        if (update) {
            Table table = realm.a(Track.class);
            long pkColumnIndex = ((TrackColumnInfo) realm.getSchema().c(Track.class)).keyIndex;
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is true for a missing name as well as for an explicit null, so
            // either case skips the lookup. Example: an object with only a name field and update
            // true finds no row, then fails below because 'key' is absent.
            if (!json.isNull("key")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("key"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // acceptDefaultValue is false, so setters called during construction leave the
                    // found row's values alone; the JSON values are applied only after
                    // construction.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().c(Track.class), false, Collections.<String>emptyList());
                    obj = new io.realm.TrackRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false, when the key is null or missing, or when no row has the
        // key.
        if (obj == null) {
            if (json.has("key")) {
                if (json.isNull("key")) {
                    // An explicit JSON null key is passed on as null. A missing key falls through
                    // to the IllegalArgumentException in the else branch.
                    obj = (io.realm.TrackRealmProxy) realm.a(Track.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.TrackRealmProxy) realm.a(Track.class, json.getInt("key"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'key'.");
            }
        }
        final TrackRealmProxyInterface objProxy = (TrackRealmProxyInterface) obj;
        // A JSON null list empties the stored list through realmSet$bitRate(null). An array clears
        // the list and appends each element built by BitRateRealmProxy with the same update flag,
        // so nested objects whose keys already exist are updated too.
        if (json.has("bitRate")) {
            if (json.isNull("bitRate")) {
                objProxy.realmSet$bitRate(null);
            } else {
                objProxy.realmGet$bitRate().clear();
                JSONArray array = json.getJSONArray("bitRate");
                for (int i = 0; i < array.length(); i++) {
                    BitRate item = BitRateRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$bitRate().add(item);
                }
            }
        }
        // The int and boolean properties are required in the schema, so a JSON null throws
        // IllegalArgumentException instead of storing anything. A missing name leaves the property
        // unchanged.
        if (json.has("canDownload")) {
            if (json.isNull("canDownload")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'canDownload' to null.");
            } else {
                // getInt accepts any value that coerces to an int and throws JSONException
                // otherwise.
                objProxy.realmSet$canDownload((int) json.getInt("canDownload"));
            }
        }
        if (json.has("albumName")) {
            if (json.isNull("albumName")) {
                objProxy.realmSet$albumName(null);
            } else {
                // getString coerces a non-string JSON value to its string form, so a number given
                // here is stored as text.
                objProxy.realmSet$albumName((String) json.getString("albumName"));
            }
        }
        if (json.has("url")) {
            if (json.isNull("url")) {
                objProxy.realmSet$url(null);
            } else {
                objProxy.realmSet$url((String) json.getString("url"));
            }
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                objProxy.realmSet$name(null);
            } else {
                objProxy.realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("image")) {
            if (json.isNull("image")) {
                objProxy.realmSet$image(null);
            } else {
                objProxy.realmSet$image((String) json.getString("image"));
            }
        }
        if (json.has("duration")) {
            if (json.isNull("duration")) {
                objProxy.realmSet$duration(null);
            } else {
                objProxy.realmSet$duration((String) json.getString("duration"));
            }
        }
        if (json.has("seekForward")) {
            if (json.isNull("seekForward")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'seekForward' to null.");
            } else {
                objProxy.realmSet$seekForward((int) json.getInt("seekForward"));
            }
        }
        if (json.has("seekBackward")) {
            if (json.isNull("seekBackward")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'seekBackward' to null.");
            } else {
                objProxy.realmSet$seekBackward((int) json.getInt("seekBackward"));
            }
        }
        // getBoolean accepts JSON true and false and the strings 'true' and 'false' in any case;
        // other values throw JSONException.
        if (json.has("isPlaying")) {
            if (json.isNull("isPlaying")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isPlaying' to null.");
            } else {
                objProxy.realmSet$isPlaying((boolean) json.getBoolean("isPlaying"));
            }
        }
        if (json.has("tags")) {
            if (json.isNull("tags")) {
                objProxy.realmSet$tags(null);
            } else {
                // As with bitRate, the list is cleared before appending, so the result holds
                // exactly the JSON array's elements, in array order.
                objProxy.realmGet$tags().clear();
                JSONArray array = json.getJSONArray("tags");
                for (int i = 0; i < array.length(); i++) {
                    Tag item = TagRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$tags().add(item);
                }
            }
        }
        if (json.has("percent")) {
            if (json.isNull("percent")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'percent' to null.");
            } else {
                objProxy.realmSet$percent((int) json.getInt("percent"));
            }
        }
        if (json.has("dirPath")) {
            if (json.isNull("dirPath")) {
                objProxy.realmSet$dirPath(null);
            } else {
                objProxy.realmSet$dirPath((String) json.getString("dirPath"));
            }
        }
        if (json.has("type")) {
            if (json.isNull("type")) {
                objProxy.realmSet$type(null);
            } else {
                objProxy.realmSet$type((String) json.getString("type"));
            }
        }
        if (json.has("downloadID")) {
            if (json.isNull("downloadID")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'downloadID' to null.");
            } else {
                objProxy.realmSet$downloadID((int) json.getInt("downloadID"));
            }
        }
        if (json.has("startTime")) {
            if (json.isNull("startTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'startTime' to null.");
            } else {
                objProxy.realmSet$startTime((int) json.getInt("startTime"));
            }
        }
        if (json.has("downloadStatus")) {
            if (json.isNull("downloadStatus")) {
                objProxy.realmSet$downloadStatus(null);
            } else {
                objProxy.realmSet$downloadStatus((String) json.getString("downloadStatus"));
            }
        }
        if (json.has("downloadBitRate")) {
            if (json.isNull("downloadBitRate")) {
                objProxy.realmSet$downloadBitRate(null);
            } else {
                objProxy.realmSet$downloadBitRate((String) json.getString("downloadBitRate"));
            }
        }
        if (json.has("downloadDate")) {
            if (json.isNull("downloadDate")) {
                objProxy.realmSet$downloadDate(null);
            } else {
                objProxy.realmSet$downloadDate((String) json.getString("downloadDate"));
            }
        }
        if (json.has("lastSeek")) {
            if (json.isNull("lastSeek")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'lastSeek' to null.");
            } else {
                objProxy.realmSet$lastSeek((int) json.getInt("lastSeek"));
            }
        }
        if (json.has("speed")) {
            if (json.isNull("speed")) {
                objProxy.realmSet$speed(null);
            } else {
                objProxy.realmSet$speed((String) json.getString("speed"));
            }
        }
        if (json.has("downloadBaseName")) {
            if (json.isNull("downloadBaseName")) {
                objProxy.realmSet$downloadBaseName(null);
            } else {
                objProxy.realmSet$downloadBaseName((String) json.getString("downloadBaseName"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream into an unmanaged Track, then passes it to copyToRealm
     * and returns the result. Unlike the JSONObject variant, this method has no update path. A
     * 'key' value is required and may not be null.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static Track createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        Track obj = new Track();
        final TrackRealmProxyInterface objProxy = (TrackRealmProxyInterface) obj;
        // Set when 'key' is read. The check comes only after the whole object has been consumed,
        // so a missing key is reported once the reader is past the closing brace.
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("key")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before throwing, which leaves the reader past
                    // this value.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'key' to null.");
                } else {
                    // nextInt accepts a JSON number, or a numeric string that fits an int exactly,
                    // and throws NumberFormatException otherwise.
                    objProxy.realmSet$key((int) reader.nextInt());
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("bitRate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$bitRate(null);
                } else {
                    // A new unmanaged list is set first, then each array element is read as one
                    // BitRate object and appended. The stream must therefore be positioned at an
                    // array of objects.
                    objProxy.realmSet$bitRate(new RealmList<BitRate>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        BitRate item = BitRateRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$bitRate().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("canDownload")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'canDownload' to null.");
                } else {
                    objProxy.realmSet$canDownload((int) reader.nextInt());
                }
            } else if (name.equals("albumName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$albumName(null);
                } else {
                    // nextString returns a number token in its text form, so a numeric albumName
                    // is kept as a string.
                    objProxy.realmSet$albumName((String) reader.nextString());
                }
            } else if (name.equals("url")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$url(null);
                } else {
                    objProxy.realmSet$url((String) reader.nextString());
                }
            } else if (name.equals("name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$name(null);
                } else {
                    objProxy.realmSet$name((String) reader.nextString());
                }
            } else if (name.equals("image")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$image(null);
                } else {
                    objProxy.realmSet$image((String) reader.nextString());
                }
            } else if (name.equals("duration")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$duration(null);
                } else {
                    objProxy.realmSet$duration((String) reader.nextString());
                }
            } else if (name.equals("seekForward")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'seekForward' to null.");
                } else {
                    objProxy.realmSet$seekForward((int) reader.nextInt());
                }
            } else if (name.equals("seekBackward")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'seekBackward' to null.");
                } else {
                    objProxy.realmSet$seekBackward((int) reader.nextInt());
                }
            } else if (name.equals("isPlaying")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isPlaying' to null.");
                } else {
                    // nextBoolean needs a JSON boolean token; a quoted string such as 'true' makes
                    // it throw IllegalStateException.
                    objProxy.realmSet$isPlaying((boolean) reader.nextBoolean());
                }
            } else if (name.equals("tags")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$tags(null);
                } else {
                    objProxy.realmSet$tags(new RealmList<Tag>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Each element is read as one Tag object from the same reader. The loop
                        // relies on the Tag parser leaving the reader just after that element.
                        Tag item = TagRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$tags().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("percent")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'percent' to null.");
                } else {
                    objProxy.realmSet$percent((int) reader.nextInt());
                }
            } else if (name.equals("dirPath")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$dirPath(null);
                } else {
                    objProxy.realmSet$dirPath((String) reader.nextString());
                }
            } else if (name.equals("type")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$type(null);
                } else {
                    objProxy.realmSet$type((String) reader.nextString());
                }
            } else if (name.equals("downloadID")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'downloadID' to null.");
                } else {
                    objProxy.realmSet$downloadID((int) reader.nextInt());
                }
            } else if (name.equals("startTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'startTime' to null.");
                } else {
                    objProxy.realmSet$startTime((int) reader.nextInt());
                }
            } else if (name.equals("downloadStatus")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$downloadStatus(null);
                } else {
                    objProxy.realmSet$downloadStatus((String) reader.nextString());
                }
            } else if (name.equals("downloadBitRate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$downloadBitRate(null);
                } else {
                    objProxy.realmSet$downloadBitRate((String) reader.nextString());
                }
            } else if (name.equals("downloadDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$downloadDate(null);
                } else {
                    objProxy.realmSet$downloadDate((String) reader.nextString());
                }
            } else if (name.equals("lastSeek")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'lastSeek' to null.");
                } else {
                    objProxy.realmSet$lastSeek((int) reader.nextInt());
                }
            } else if (name.equals("speed")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$speed(null);
                } else {
                    objProxy.realmSet$speed((String) reader.nextString());
                }
            } else if (name.equals("downloadBaseName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$downloadBaseName(null);
                } else {
                    objProxy.realmSet$downloadBaseName((String) reader.nextString());
                }
            } else {
                // Names this method does not know have their whole value skipped, so extra JSON
                // properties are ignored rather than rejected.
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'key'.");
        }
        // obj stays an unmanaged Track until this copyToRealm call.
        return realm.copyToRealm(obj);
    }

    /**
     * Describes the 23 persisted properties in the same order as TrackColumnInfo and FIELD_NAMES.
     * key is the indexed, required integer primary key. The int and boolean properties are
     * required, the strings are nullable, and bitRate and tags are lists linking to BitRate and
     * Tag. The JSON readers follow these flags and reject null only for required properties.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The builder's capacities: 23 persisted properties, matching the calls below, and 0
        // computed ones.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Track", 23, 0);
        builder.addPersistedProperty("key", RealmFieldType.INTEGER, Property.PRIMARY_KEY, Property.INDEXED, Property.REQUIRED);
        builder.addPersistedLinkProperty("bitRate", RealmFieldType.LIST, "BitRate");
        builder.addPersistedProperty("canDownload", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("albumName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("url", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("name", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("image", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("duration", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("seekForward", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("seekBackward", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("isPlaying", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedLinkProperty("tags", RealmFieldType.LIST, "Tag");
        builder.addPersistedProperty("percent", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("dirPath", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("type", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("downloadID", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("startTime", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("downloadStatus", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("downloadBitRate", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("downloadDate", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("lastSeek", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("speed", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("downloadBaseName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        return builder.build();
    }

    /**
     * Hands out the shared unmodifiable list, so a caller cannot change the field names.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Binds this proxy to the realm, row, column info, default-value flag and excluded field names
     * held in the thread-local object context. It returns at once when proxyState is already set,
     * so a second call keeps the first binding.
     */
    @Override
    @SuppressWarnings("cast")
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }

        // The context must already have been filled by the code constructing this proxy;
        // copyOrUpdate and createOrUpdateUsingJsonObject do so just before new TrackRealmProxy().
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (TrackColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<Track>(this);
        proxyState.setRealm$realm(context.a());
        proxyState.setRow$realm(context.getRow());
        // These two values steer the setters while construction is unfinished: with
        // acceptDefaultValue false they return at once, and excluded names make the list setters
        // skip their lists.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * The column holds a long. Values written through this class come from int parameters, so the
     * narrowing cast returns them unchanged.
     */
    @Override
    public int realmGet$key() {
        proxyState.getRealm$realm().b();
        return (int) proxyState.getRow$realm().getLong(columnInfo.keyIndex);
    }

    /**
     * While the proxy is under construction, any key value is ignored, because the row got its key
     * when it was created. Afterwards any call throws RealmException, so the key of a managed
     * Track cannot be changed through this setter.
     */
    @Override
    public void realmSet$key(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }
        proxyState.getRealm$realm().b();
        throw new RealmException("Primary key field 'key' cannot be changed after object was created.");
    }

    /**
     * The RealmList is built from the row's list column on the first call and kept in
     * bitRateRealmList. Later calls return that instance, and changes made through it go straight
     * to the row.
     */
    @Override
    public RealmList<BitRate> realmGet$bitRate() {
        proxyState.getRealm$realm().b();
        if (bitRateRealmList != null) {
            return bitRateRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.bitRateIndex);
            bitRateRealmList = new RealmList<BitRate>(BitRate.class, osList, proxyState.getRealm$realm());
            return bitRateRealmList;
        }
    }

    /**
     * Replaces the stored list with the contents of value; null empties it. During construction
     * the call is ignored when defaults are not accepted or bitRate is excluded. An unmanaged list
     * is first rebuilt, copying each unmanaged item into the realm with copyToRealm, while null
     * and managed items are kept as they are.
     */
    @Override
    public void realmSet$bitRate(RealmList<BitRate> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("bitRate")) {
                return;
            }
            // An unmanaged list is a plain in-memory list whose items may not have rows yet; a
            // managed list is used as given.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<BitRate> original = value;
                value = new RealmList<BitRate>();
                for (BitRate item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Each item goes through checkValidObject before its row index is linked. Example: 3 items
        // onto a stored list of 3 sets positions 0 to 2; 1 item onto 3 removes all and then adds
        // 1.
        proxyState.getRealm$realm().b();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.bitRateIndex);
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                BitRate linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // removeAll runs for a null value as well, so passing null leaves the stored list
            // empty.
            osList.removeAll();
            if (value != null) {
                int objects = value.size();
                for (int i = 0; i < objects; i++) {
                    BitRate linkedObject = value.get(i);
                    proxyState.checkValidObject(linkedObject);
                    osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
                }
            }
        }
    }

    @Override
    public int realmGet$canDownload() {
        proxyState.getRealm$realm().b();
        return (int) proxyState.getRow$realm().getLong(columnInfo.canDownloadIndex);
    }

    /**
     * While under construction, the value is written through the row's table with the last
     * argument true, and only when defaults are accepted. Once construction has finished, it is
     * written directly on the row.
     */
    @Override
    public void realmSet$canDownload(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.canDownloadIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().b();
            proxyState.getRow$realm().setLong(columnInfo.canDownloadIndex, value);

    }

    /**
     * Returns null when the column holds null, since the string properties are nullable in the
     * schema.
     */
    @Override
    public String realmGet$albumName() {
        proxyState.getRealm$realm().b();
        return proxyState.getRow$realm().getString(columnInfo.albumNameIndex);
    }

    /**
     * null is stored as a real null through setNull, both during and after construction, rather
     * than as an empty string.
     */
    @Override
    public void realmSet$albumName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.albumNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.albumNameIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().b();
        if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.albumNameIndex);
        } else {
                proxyState.getRow$realm().setString(columnInfo.albumNameIndex, value);
        }

    }

    @Override
    public String realmGet$url() {
        proxyState.getRealm$realm().b();
        return proxyState.getRow$realm().getString(columnInfo.urlIndex);
    }

    @Override
    public void realmSet$url(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.urlIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.urlIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().b();
        if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.urlIndex);
        } else {
                proxyState.getRow$realm().setString(columnInfo.urlIndex, value);
        }

    }

    @Override
    public String realmGet$name() {
        proxyState.getRealm$realm().b();
        return proxyState.getRow$realm().getString(columnInfo.nameIndex);
    }

    @Override
    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.nameIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().b();
        if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.nameIndex);
        } else {
                proxyState.getRow$realm().setString(columnInfo.nameIndex, value);
        }

    }

    @Override
    public String realmGet$image() {
        proxyState.getRealm$realm().b();
        return proxyState.getRow$realm().getString(columnInfo.imageIndex);
    }

    @Override
    public void realmSet$image(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.imageIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.imageIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().b();
        if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.imageIndex);
        } else {
                proxyState.getRow$realm().setString(columnInfo.imageIndex, value);
        }

    }

    @Override
    public String realmGet$duration() {
        proxyState.getRealm$realm().b();
        return proxyState.getRow$realm().getString(columnInfo.durationIndex);
    }

    @Override
    public void realmSet$duration(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.durationIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.durationIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().b();
        if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.durationIndex);
        } else {
                proxyState.getRow$realm().setString(columnInfo.durationIndex, value);
        }

    }

    @Override
    public int realmGet$seekForward() {
        proxyState.getRealm$realm().b();
        return (int) proxyState.getRow$realm().getLong(columnInfo.seekForwardIndex);
    }

    @Override
    public void realmSet$seekForward(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.seekForwardIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().b();
            proxyState.getRow$realm().setLong(columnInfo.seekForwardIndex, value);

    }

    @Override
    public int realmGet$seekBackward() {
        proxyState.getRealm$realm().b();
        return (int) proxyState.getRow$realm().getLong(columnInfo.seekBackwardIndex);
    }

    @Override
    public void realmSet$seekBackward(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.seekBackwardIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().b();
            proxyState.getRow$realm().setLong(columnInfo.seekBackwardIndex, value);

    }

    /**
     * The boolean column is read directly, with no narrowing cast as in the int getters.
     */
    @Override
    public boolean realmGet$isPlaying() {
        proxyState.getRealm$realm().b();
        return proxyState.getRow$realm().getBoolean(columnInfo.isPlayingIndex);
    }

    @Override
    public void realmSet$isPlaying(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isPlayingIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().b();
            proxyState.getRow$realm().setBoolean(columnInfo.isPlayingIndex, value);

    }

    /**
     * Same lazy wrapper as realmGet$bitRate, over the tags column. toString calls this getter, so
     * printing a proxy also creates and caches the tags list.
     */
    @Override
    public RealmList<Tag> realmGet$tags() {
        proxyState.getRealm$realm().b();
        if (tagsRealmList != null) {
            return tagsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.tagsIndex);
            tagsRealmList = new RealmList<Tag>(Tag.class, osList, proxyState.getRealm$realm());
            return tagsRealmList;
        }
    }

    /**
     * Follows realmSet$bitRate step for step. Unmanaged Tag items are copied into the realm only
     * while the proxy is under construction; after that, items are passed to checkValidObject as
     * given, with no copying.
     */
    @Override
    public void realmSet$tags(RealmList<Tag> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("tags")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Tag> original = value;
                value = new RealmList<Tag>();
                for (Tag item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().b();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.tagsIndex);
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Tag linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            osList.removeAll();
            if (value != null) {
                int objects = value.size();
                for (int i = 0; i < objects; i++) {
                    Tag linkedObject = value.get(i);
                    proxyState.checkValidObject(linkedObject);
                    osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
                }
            }
        }
    }

    @Override
    public int realmGet$percent() {
        proxyState.getRealm$realm().b();
        return (int) proxyState.getRow$realm().getLong(columnInfo.percentIndex);
    }

    /**
     * No range check is made: any int, including negative values or values above 100, is stored as
     * given.
     */
    @Override
    public void realmSet$percent(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.percentIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().b();
            proxyState.getRow$realm().setLong(columnInfo.percentIndex, value);

    }

    @Override
    public String realmGet$dirPath() {
        proxyState.getRealm$realm().b();
        return proxyState.getRow$realm().getString(columnInfo.dirPathIndex);
    }

    @Override
    public void realmSet$dirPath(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.dirPathIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.dirPathIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().b();
        if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.dirPathIndex);
        } else {
                proxyState.getRow$realm().setString(columnInfo.dirPathIndex, value);
        }

    }

    @Override
    public String realmGet$type() {
        proxyState.getRealm$realm().b();
        return proxyState.getRow$realm().getString(columnInfo.typeIndex);
    }

    @Override
    public void realmSet$type(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.typeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.typeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().b();
        if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.typeIndex);
        } else {
                proxyState.getRow$realm().setString(columnInfo.typeIndex, value);
        }

    }

    @Override
    public int realmGet$downloadID() {
        proxyState.getRealm$realm().b();
        return (int) proxyState.getRow$realm().getLong(columnInfo.downloadIDIndex);
    }

    @Override
    public void realmSet$downloadID(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.downloadIDIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().b();
            proxyState.getRow$realm().setLong(columnInfo.downloadIDIndex, value);

    }

    @Override
    public int realmGet$startTime() {
        proxyState.getRealm$realm().b();
        return (int) proxyState.getRow$realm().getLong(columnInfo.startTimeIndex);
    }

    @Override
    public void realmSet$startTime(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.startTimeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().b();
            proxyState.getRow$realm().setLong(columnInfo.startTimeIndex, value);

    }

    @Override
    public String realmGet$downloadStatus() {
        proxyState.getRealm$realm().b();
        return proxyState.getRow$realm().getString(columnInfo.downloadStatusIndex);
    }

    @Override
    public void realmSet$downloadStatus(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.downloadStatusIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.downloadStatusIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().b();
        if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.downloadStatusIndex);
        } else {
                proxyState.getRow$realm().setString(columnInfo.downloadStatusIndex, value);
        }

    }

    @Override
    public String realmGet$downloadBitRate() {
        proxyState.getRealm$realm().b();
        return proxyState.getRow$realm().getString(columnInfo.downloadBitRateIndex);
    }

    @Override
    public void realmSet$downloadBitRate(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.downloadBitRateIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.downloadBitRateIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().b();
        if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.downloadBitRateIndex);
        } else {
                proxyState.getRow$realm().setString(columnInfo.downloadBitRateIndex, value);
        }

    }

    @Override
    public String realmGet$downloadDate() {
        proxyState.getRealm$realm().b();
        return proxyState.getRow$realm().getString(columnInfo.downloadDateIndex);
    }

    @Override
    public void realmSet$downloadDate(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.downloadDateIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.downloadDateIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().b();
        if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.downloadDateIndex);
        } else {
                proxyState.getRow$realm().setString(columnInfo.downloadDateIndex, value);
        }

    }

    @Override
    public int realmGet$lastSeek() {
        proxyState.getRealm$realm().b();
        return (int) proxyState.getRow$realm().getLong(columnInfo.lastSeekIndex);
    }

    @Override
    public void realmSet$lastSeek(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.lastSeekIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().b();
            proxyState.getRow$realm().setLong(columnInfo.lastSeekIndex, value);

    }

    @Override
    public String realmGet$speed() {
        proxyState.getRealm$realm().b();
        return proxyState.getRow$realm().getString(columnInfo.speedIndex);
    }

    @Override
    public void realmSet$speed(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.speedIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.speedIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().b();
        if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.speedIndex);
        } else {
                proxyState.getRow$realm().setString(columnInfo.speedIndex, value);
        }

    }

    @Override
    public String realmGet$downloadBaseName() {
        proxyState.getRealm$realm().b();
        return proxyState.getRow$realm().getString(columnInfo.downloadBaseNameIndex);
    }

    @Override
    public void realmSet$downloadBaseName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.downloadBaseNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.downloadBaseNameIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().b();
        if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.downloadBaseNameIndex);
        } else {
                proxyState.getRow$realm().setString(columnInfo.downloadBaseNameIndex, value);
        }

    }

    /**
     * Builds a one-line summary of every property in schema order, showing lists only by their
     * size and null strings as the text null. Example: Track =
     * proxy[{key:5},{bitRate:RealmList<BitRate>[2]},{canDownload:1},...]. A proxy whose object is
     * no longer valid prints Invalid object and reads no fields.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Track = proxy[");
        {
            stringBuilder.append("{");
            stringBuilder.append("key");
            stringBuilder.append(":");
            stringBuilder.append(realmGet$key());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{");
            stringBuilder.append("bitRate");
            stringBuilder.append(":");
            // Only the list's size is printed, so no BitRate item is read or formatted.
            stringBuilder.append("RealmList<BitRate>[").append(realmGet$bitRate().size()).append("]");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{");
            stringBuilder.append("canDownload");
            stringBuilder.append(":");
            stringBuilder.append(realmGet$canDownload());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{");
            stringBuilder.append("albumName");
            stringBuilder.append(":");
            stringBuilder.append(realmGet$albumName() != null ? realmGet$albumName() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{");
            stringBuilder.append("url");
            stringBuilder.append(":");
            stringBuilder.append(realmGet$url() != null ? realmGet$url() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{");
            stringBuilder.append("name");
            stringBuilder.append(":");
            stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{");
            stringBuilder.append("image");
            stringBuilder.append(":");
            stringBuilder.append(realmGet$image() != null ? realmGet$image() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{");
            stringBuilder.append("duration");
            stringBuilder.append(":");
            stringBuilder.append(realmGet$duration() != null ? realmGet$duration() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{");
            stringBuilder.append("seekForward");
            stringBuilder.append(":");
            stringBuilder.append(realmGet$seekForward());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{");
            stringBuilder.append("seekBackward");
            stringBuilder.append(":");
            stringBuilder.append(realmGet$seekBackward());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{");
            stringBuilder.append("isPlaying");
            stringBuilder.append(":");
            stringBuilder.append(realmGet$isPlaying());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{");
            stringBuilder.append("tags");
            stringBuilder.append(":");
            stringBuilder.append("RealmList<Tag>[").append(realmGet$tags().size()).append("]");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{");
            stringBuilder.append("percent");
            stringBuilder.append(":");
            stringBuilder.append(realmGet$percent());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{");
            stringBuilder.append("dirPath");
            stringBuilder.append(":");
            stringBuilder.append(realmGet$dirPath() != null ? realmGet$dirPath() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{");
            stringBuilder.append("type");
            stringBuilder.append(":");
            stringBuilder.append(realmGet$type() != null ? realmGet$type() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{");
            stringBuilder.append("downloadID");
            stringBuilder.append(":");
            stringBuilder.append(realmGet$downloadID());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{");
            stringBuilder.append("startTime");
            stringBuilder.append(":");
            stringBuilder.append(realmGet$startTime());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{");
            stringBuilder.append("downloadStatus");
            stringBuilder.append(":");
            stringBuilder.append(realmGet$downloadStatus() != null ? realmGet$downloadStatus() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{");
            stringBuilder.append("downloadBitRate");
            stringBuilder.append(":");
            stringBuilder.append(realmGet$downloadBitRate() != null ? realmGet$downloadBitRate() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{");
            stringBuilder.append("downloadDate");
            stringBuilder.append(":");
            stringBuilder.append(realmGet$downloadDate() != null ? realmGet$downloadDate() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{");
            stringBuilder.append("lastSeek");
            stringBuilder.append(":");
            stringBuilder.append(realmGet$lastSeek());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{");
            stringBuilder.append("speed");
            stringBuilder.append(":");
            stringBuilder.append(realmGet$speed() != null ? realmGet$speed() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{");
            stringBuilder.append("downloadBaseName");
            stringBuilder.append(":");
            stringBuilder.append(realmGet$downloadBaseName() != null ? realmGet$downloadBaseName() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes the realm path, the table name and the row index, which are the three values equals
     * compares, so equal proxies get equal hashes. Property values take no part, so changing a
     * field does not change the hash.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Starts at 17 and multiplies by 31 before adding each part; a null path or table name
        // adds 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits by XOR of its two halves. Example: rowIndex 2^32 + 1
        // gives (2^32 + 1) ^ 1 = 2^32, which casts to 0, while rowIndex 5 gives 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row index of the same table, in realms
     * with the same path; property values are not compared. getClass must match exactly, so a
     * plain unmanaged Track is never equal to a proxy, even with equal fields.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TrackRealmProxy aTrack = (TrackRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aTrack.proxyState.getRealm$realm().getPath();
        // A null path counts as equal only to another null path. The table-name check below uses
        // the same rule.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aTrack.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aTrack.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * Property names in schema order, 23 entries. The static block below fills them and wraps the
     * list as unmodifiable, and getFieldNames returns this same list.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>(23);
        fieldNames.add("key");
        fieldNames.add("bitRate");
        fieldNames.add("canDownload");
        fieldNames.add("albumName");
        fieldNames.add("url");
        fieldNames.add("name");
        fieldNames.add("image");
        fieldNames.add("duration");
        fieldNames.add("seekForward");
        fieldNames.add("seekBackward");
        fieldNames.add("isPlaying");
        fieldNames.add("tags");
        fieldNames.add("percent");
        fieldNames.add("dirPath");
        fieldNames.add("type");
        fieldNames.add("downloadID");
        fieldNames.add("startTime");
        fieldNames.add("downloadStatus");
        fieldNames.add("downloadBitRate");
        fieldNames.add("downloadDate");
        fieldNames.add("lastSeek");
        fieldNames.add("speed");
        fieldNames.add("downloadBaseName");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }
}
