/*
 * Implements ProgramApi by turning each repository call into an asynchronous Retrofit request on
 * the injected MainAPIInterface and handing the answer back as LiveData. Most methods read an int
 * under "AppRunCount" and the saved token from UserPreferences, then enqueue the request and
 * return a fresh MutableLiveResult at once. Later a Retrofit callback sets either the response
 * body or null. A transport failure is logged and the request is retried by cloning the call,
 * counted in a one-element array that belongs to that invocation alone. The main page and register
 * methods also choose an FCM token, and the register methods send device features as Gson JSON.
 */
package app.repository;

import common.live.MutableLiveResult;

import androidx.lifecycle.LiveData;

import app.api.ProgramApi;
import app.config.UserPreferences;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;

import d.b.a.a.TextBuilder;

import database.model.ProgramFollow_Save;

import java.util.List;

import javax.inject.Inject;

import mvvm.network.MainAPIInterface;

import ir.talletix.network.model.DeviceFeature;
import restOptions.restModel.AvatarResponseModel;
import restOptions.restModel.CommentResponseModel;
import restOptions.restModel.ContactUsResponseModel;
import restOptions.restModel.CurrentProgramResponseModel;
import restOptions.restModel.EPGMainModel;
import restOptions.restModel.FavoritesResponseModel;
import restOptions.restModel.FollowResponseModel;
import restOptions.restModel.MBaseDetailsModel;
import restOptions.restModel.MainPageModels;
import restOptions.restModel.MessageResponseModel;
import restOptions.restModel.PlayerModelNew;
import restOptions.restModel.ProgramDetailModel;
import restOptions.restModel.ProgramModel;
import restOptions.restModel.ProgramStaffObject;
import restOptions.restModel.ProgramWallObject;
import restOptions.restModel.QuestionDetailsResponseModel;
import ir.talletix.network.model.QuestionModel;
import restOptions.restModel.RadioModels;
import restOptions.restModel.SimpleResponseModel;
import restOptions.restModel.TimeArchiveListModel;
import restOptions.restModel.TimeArchiveModel;
import restOptions.restModel.VoteResponseModels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds no mutable state of its own. The only shared pieces are the api field and the static
 * UserPreferences store. Concurrent calls to different methods, or to the same method, never see
 * each other's retry counters or results.
 */
public class ApiRepositoryImpl implements ProgramApi {

    /**
     * Receives every request this class sends. It is assigned once in the constructor and never
     * replaced, so all methods use the same interface instance.
     */
    public final MainAPIInterface api;

    /**
     * The javax.inject annotation lets the dependency injection graph build this repository with
     * its MainAPIInterface. Nothing else is set up here, so each method can be called as soon as
     * construction returns.
     */
    @Inject
    public ApiRepositoryImpl(MainAPIInterface api) {
        this.api = api;
    }

    /**
     * Requests the current program for url. Like the other methods, it gives the caller a LiveData
     * right away and fills it in later. Observers see nothing until the network attempt, or the
     * last retry, finishes.
     */
    @Override
    public LiveData<CurrentProgramResponseModel> getCurrentProgram(String url) {
        // A new result object is made for each invocation. Two calls to getCurrentProgram
        // therefore return two independent LiveData instances. A caller that wants later updates
        // has to observe the one returned by its own call.
        final MutableLiveResult<CurrentProgramResponseModel> mutableLiveResult = new MutableLiveResult<>();
        // A one-element array is used instead of a local int because the anonymous Callback can
        // only capture effectively final locals. The array reference stays final while its element
        // is still writable from onFailure.
        final int[] intValue = {0};
        // The run count is read once here, before the request is built. Retries reuse the cloned
        // call with this same value, even if the preference changes in the meantime.
        int code = UserPreferences.getIntValue("AppRunCount");
        // The saved token is also captured once per invocation. A token refreshed while retries
        // are in flight is not picked up, because call.clone() copies the original request
        // arguments.
        String token = UserPreferences.getStringPreference("SaveUserToken");
        // Arguments go to the interface in the order url, run count, saved token, then the
        // constant 3891. That constant is the last argument of every request in this class.
        api.getCurrentProgram(url, code, token, 3891).enqueue(new Callback<CurrentProgramResponseModel>() {
            @Override
            public void onResponse(Call<CurrentProgramResponseModel> call, Response<CurrentProgramResponseModel> response) {
                // Retrofit reports success only for HTTP status codes from 200 to 299. Any other
                // status, such as 404 or 500, reaches the else branch. It is not retried, because
                // only onFailure resubmits.
                if (response.isSuccessful()) {
                    intValue[0] = 0;
                    // A successful response can still have a null body, for example on a 204. In
                    // that case observers get null exactly as they would on failure, so callers
                    // can't tell the two apart from the value alone.
                    mutableLiveResult.setValue(response.body());
                } else {
                    // An HTTP error is reported at once as null, with no retry. Only
                    // transport-level problems that reach onFailure, such as I/O errors or a body
                    // that fails to convert, are resubmitted.
                    mutableLiveResult.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<CurrentProgramResponseModel> call, Throwable error) {
                // The throwable is passed to TextBuilder.logError with a builder created from
                // "error=" and the tag "errorTr". Logging happens on every failed attempt, so a
                // request that fails three times logs three times.
                TextBuilder.logError(error, TextBuilder.create("error="), "errorTr");
                // retry the same request up to twice before reporting null
                if (intValue[0] < 2) {
                    // A Retrofit Call can be executed only once, so the retry enqueues a clone.
                    // Passing this reuses the same callback and therefore the same captured
                    // counter and result. Trace: failure one sees 0, retries, counter becomes 1;
                    // failure two sees 1, retries, counter becomes 2; failure three sees 2 and
                    // sets null.
                    call.clone().enqueue(this);
                    ++intValue[0];
                } else {
                    // This branch runs only after the original attempt and two retries have all
                    // failed. It ends the request chain, so each invocation's result receives
                    // exactly one value overall.
                    mutableLiveResult.setValue(null);
                }
            }
        });
        // The returned object is empty at this point. The value arrives later through one of the
        // callbacks above, once per invocation.
        return mutableLiveResult;
    }

    /**
     * Loads main page items for url, starting at n_start and sending timeStamp. Unlike most
     * methods here, no run count is sent. The FCM token sent is the stored one when it is
     * non-empty, otherwise the Firebase instance token.
     */
    @Override
    public LiveData<MainPageModels> loadMainPage(String url, int n_start, long timeStamp) {
        // Starts empty so that the request can still be built if both token sources fail or throw.
        String fcmToken = "";
        final MutableLiveResult<MainPageModels> mutableLiveResult = new MutableLiveResult<>();
        final int[] intValue = {0};
        // Any exception during the token lookup is only printed. The request is still sent, with
        // fcmToken holding an empty string unless the stored token had already been assigned.
        try {
            // getUserFcmToken is called twice, once for the emptiness test and once for the value.
            // Both calls sit inside the try, so an exception from either is caught below.
            if (!UserPreferences.getUserFcmToken().isEmpty()){
                fcmToken = UserPreferences.getUserFcmToken();
            }else {
                // getToken can return null while no token is available yet. In that case fcmToken
                // stays as the empty string.
                String firebaseToken = FirebaseInstanceId.getInstance().getToken();
                if (firebaseToken != null)
                    fcmToken = firebaseToken;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The saved token is read outside the try. Any exception here reaches the caller directly,
        // and no LiveData is returned.
        String token = UserPreferences.getStringPreference("SaveUserToken");
        // Arguments go out as url, FCM token, timeStamp, n_start, then the saved token. Here
        // timeStamp comes before n_start, the reverse of this method's parameter order.
        api.getMainPageItems(url, fcmToken, timeStamp, n_start, token, 3891).enqueue(new Callback<MainPageModels>() {
            // No run count is read in this method, so the request carries only the url, FCM token,
            // paging values, saved token and the constant.
            @Override
            public void onResponse(Call<MainPageModels> call, Response<MainPageModels> response) {
                if (response.isSuccessful()) {
                    intValue[0] = 0;
                    mutableLiveResult.setValue(response.body());
                } else {
                    mutableLiveResult.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<MainPageModels> call, Throwable error) {
                TextBuilder.logError(error, TextBuilder.create("error="), "errorTr");
                // Same retry rule as the other methods: at most three attempts in total. After
                // that, observers of the main page result get null.
                if (intValue[0] < 2) {
                    call.clone().enqueue(this);
                    ++intValue[0];
                } else {
                    mutableLiveResult.setValue(null);
                }
            }
        });
        return mutableLiveResult;
    }

    @Override
    public LiveData<ContactUsResponseModel> postContactUs(String url, String username, String email,
                                                      String mobile, String text) {

        // Contact form data flows through unchanged. This method does no validation of username,
        // email, mobile or text, so empty or null strings are forwarded as they are.
        final MutableLiveResult<ContactUsResponseModel> mutableLiveResult = new MutableLiveResult<>();
        final int[] intValue = {0};
        int code = UserPreferences.getIntValue("AppRunCount");
        String token = UserPreferences.getStringPreference("SaveUserToken");
        // Arguments go out in the same order as the method parameters, followed by the run count,
        // saved token and constant. Reordering the parameters of this method without reordering
        // this call would mislabel the fields.
        api.sendContactUser(url, username, email, mobile, text, code, token, 3891)
                .enqueue(new Callback<ContactUsResponseModel>() {
                    @Override
                    public void onResponse(Call<ContactUsResponseModel> call, Response<ContactUsResponseModel> response) {
                        if (response.isSuccessful()) {
                            intValue[0] = 0;
                            mutableLiveResult.setValue(response.body());
                        } else {
                            mutableLiveResult.setValue(null);
                        }
                    }

                    @Override
                    public void onFailure(Call<ContactUsResponseModel> call, Throwable error) {
                        // A contact submission that failed in transport is sent again up to twice.
                        // If a failed attempt had in fact reached the server, it can receive the
                        // same message more than once.
                        TextBuilder.logError(error, TextBuilder.create("error="), "errorTr");
                        if (intValue[0] < 2) {
                            call.clone().enqueue(this);
                            ++intValue[0];
                        } else {
                            mutableLiveResult.setValue(null);
                        }
                    }
                });
        return mutableLiveResult;

    }

    @Override
    public LiveData<SimpleResponseModel> editProfile(String url, String key,
                                                       String mobile, String name, String gender, String birthDate, String email) {
        // Profile edits return a SimpleResponseModel. It is null whenever the HTTP status is not
        // 2xx or all three attempts fail.
        final MutableLiveResult<SimpleResponseModel> mutableLiveResult = new MutableLiveResult<>();
        final int[] intValue = {0};
        int code = UserPreferences.getIntValue("AppRunCount");
        String token = UserPreferences.getStringPreference("SaveUserToken");
        // The saved token is passed three times: in the second and third slots and again after the
        // run count. The profile fields are sent as key, mobile, name, birthDate, email, gender.
        // This differs from the parameter order, where gender comes before birthDate and email.
        api.setProfile(url, token, token, key, mobile, name, birthDate, email, gender, code, token, 3891)
                .enqueue(new Callback<SimpleResponseModel>() {
                    @Override
                    public void onResponse(Call<SimpleResponseModel> call, Response<SimpleResponseModel> response) {
                        if (response.isSuccessful()) {
                            intValue[0] = 0;
                            mutableLiveResult.setValue(response.body());
                        } else {
                            mutableLiveResult.setValue(null);
                        }
                    }

                    @Override
                    public void onFailure(Call<SimpleResponseModel> call, Throwable error) {
                        TextBuilder.logError(error, TextBuilder.create("error="), "errorTr");
                        // Retrying repeats the whole profile update with identical field values,
                        // up to twice.
                        if (intValue[0] < 2) {
                            call.clone().enqueue(this);
                            ++intValue[0];
                        } else {
                            mutableLiveResult.setValue(null);
                        }
                    }
                });
        return mutableLiveResult;
    }

    /**
     * The profile request goes through api.getProfile. The login token is read directly from
     * preferences under "SaveUserLoginToken", and is sent as an empty string when none is stored.
     */
    @Override
    public LiveData<SimpleResponseModel> getProfile(String url) {
        // As in the other methods, a fresh result and counter are created per call, so parallel
        // profile loads don't interfere.
        final MutableLiveResult<SimpleResponseModel> mutableLiveResult = new MutableLiveResult<>();
        final int[] intValue = {0};
        int code = UserPreferences.getIntValue("AppRunCount");
        String token = UserPreferences.getStringPreference("SaveUserToken");

        // The login token is read straight from UserPreferences.preferences rather than through
        // getStringPreference, the helper used for the saved token. The saved token appears both
        // before the login token and again after the run count.
        api.getProfile(url, token, UserPreferences.preferences
                .getString("SaveUserLoginToken", ""), code, token, 3891)
                .enqueue(new Callback<SimpleResponseModel>() {
                    @Override
                    public void onResponse(Call<SimpleResponseModel> call, Response<SimpleResponseModel> response) {
                        if (response.isSuccessful()) {
                            intValue[0] = 0;
                            mutableLiveResult.setValue(response.body());
                        } else {
                            mutableLiveResult.setValue(null);
                        }
                    }

                    @Override
                    public void onFailure(Call<SimpleResponseModel> call, Throwable error) {
                        TextBuilder.logError(error, TextBuilder.create("error="), "errorTr");
                        // Retries reuse the login token captured when the original call was built.
                        // A login that completes during the retries does not change what is sent.
                        if (intValue[0] < 2) {
                            call.clone().enqueue(this);
                            ++intValue[0];
                        } else {
                            mutableLiveResult.setValue(null);
                        }
                    }
                });
        return mutableLiveResult;

    }

    @Override
    public LiveData<List<AvatarResponseModel>> getAvatars(String url) {
        // The result is a list for url. It is null on an HTTP error, on exhausted retries, or when
        // a successful response has no body.
        final MutableLiveResult<List<AvatarResponseModel>> mutableLiveResult = new MutableLiveResult<>();
        final int[] intValue = {0};

        int code = UserPreferences.getIntValue("AppRunCount");
        String token = UserPreferences.getStringPreference("SaveUserToken");

        // The saved token is sent twice, right after url and again after the run count. This
        // matches the argument order used for the profile and sign-up requests.
        api.getAvatars(url, token, code, token, 3891).enqueue(new Callback<List<AvatarResponseModel>>() {
            @Override
            public void onResponse(Call<List<AvatarResponseModel>> call, Response<List<AvatarResponseModel>> response) {
                if (response.isSuccessful()) {
                    intValue[0] = 0;
                    mutableLiveResult.setValue(response.body());
                } else {
                    mutableLiveResult.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<List<AvatarResponseModel>> call, Throwable error) {
                TextBuilder.logError(error, TextBuilder.create("error="), "errorTr");
                if (intValue[0] < 2) {
                    // Up to three attempts in total; observers of the avatar list get null after
                    // the third transport failure.
                    call.clone().enqueue(this);
                    ++intValue[0];
                } else {
                    mutableLiveResult.setValue(null);
                }
            }
        });
        return mutableLiveResult;
    }

    @Override
    public LiveData<MainPageModels> registerWithReferrer(String url, String mainId,
                                                    DeviceFeature deviceFeatures, int n_start, long timeStamp) {

        // The register variants start like the others, but they read no run count and no saved
        // token. Device features and the FCM token take their place.
        final MutableLiveResult<MainPageModels> mutableLiveResult = new MutableLiveResult<>();
        final int[] intValue = {0};

        // A new Gson instance is made per call. It serializes deviceFeatures with default
        // settings, so field names come straight from DeviceFeature. Gson turns a null
        // deviceFeatures into the text "null".
        Gson gson = new Gson();
        String json = gson.toJson(deviceFeatures);

        String fcmToken = "";
        // Unlike loadMainPage, this lookup has no try block. An exception from UserPreferences or
        // Firebase reaches the caller before any request is enqueued and before a LiveData is
        // returned.
        if (!UserPreferences.getUserFcmToken().isEmpty()) {
            fcmToken = UserPreferences.getUserFcmToken();
        } else {
            // A null token from Firebase leaves fcmToken empty, so the request still goes out with an
            // empty FCM token.
            String firebaseToken = FirebaseInstanceId.getInstance().getToken();
            if (firebaseToken != null) {
                fcmToken = firebaseToken;
            }
        }

        // Argument order is url, mainId, FCM token, timeStamp, n_start, then the JSON. This is the
        // longer getMainPageItemsRequestToken overload; register uses the one without
        // mainId.
        api.getMainPageItemsRequestToken(url, mainId, fcmToken, timeStamp, n_start, json, 3891)
                .enqueue(new Callback<MainPageModels>() {
                    @Override
                    public void onResponse(Call<MainPageModels> call, Response<MainPageModels> response) {
                        if (response.isSuccessful()) {
                            // A successful answer to this registration request is parsed as
                            // MainPageModels, the same type that loadMainPage returns.
                            intValue[0] = 0;
                            mutableLiveResult.setValue(response.body());
                        } else {
                            mutableLiveResult.setValue(null);
                        }
                    }

                    @Override
                    public void onFailure(Call<MainPageModels> call, Throwable error) {
                        TextBuilder.logError(error, TextBuilder.create("error="), "errorTr");
                        // A retried registration resends the same JSON and FCM token captured at
                        // the start. Values that change in the meantime are not seen.
                        if (intValue[0] < 2) {
                            call.clone().enqueue(this);
                            ++intValue[0];
                        } else {
                            mutableLiveResult.setValue(null);
                        }
                    }
                });
        return mutableLiveResult;
    }

    /**
     * Sends the same setLikeItem request as loadFavoritesAltStatus, with the same arguments. Both names
     * produce an identical call.
     */
    @Override
    public LiveData<FavoritesResponseModel> loadFavoritesStatus(String url, String favouriteTitle,
                                                              int itemType) {

        // This method and loadFavoritesAltStatus build the same request. Each call gets its own
        // result object, so calling both sends two requests and produces two independent LiveData
        // values.
        final MutableLiveResult<FavoritesResponseModel> mutableLiveResult = new MutableLiveResult<>();
        final int[] intValue = {0};

        int code = UserPreferences.getIntValue("AppRunCount");
        String token = UserPreferences.getStringPreference("SaveUserToken");

        // itemType is forwarded as an int with no check here. favouriteTitle is forwarded even
        // when null or empty.
        api.setLikeItem(url, favouriteTitle, itemType, code, token, 3891).
                enqueue(new Callback<FavoritesResponseModel>() {
                    @Override
                    public void onResponse(Call<FavoritesResponseModel> call, Response<FavoritesResponseModel> response) {
                        if (response.isSuccessful()) {
                            intValue[0] = 0;
                            mutableLiveResult.setValue(response.body());
                        } else {
                            mutableLiveResult.setValue(null);
                        }
                    }

                    @Override
                    public void onFailure(Call<FavoritesResponseModel> call, Throwable error) {
                        TextBuilder.logError(error, TextBuilder.create("error="), "errorTr");
                        // Because the like request is retried after a transport failure, an action
                        // that did reach the server can be applied more than once.
                        if (intValue[0] < 2) {
                            call.clone().enqueue(this);
                            ++intValue[0];
                        } else {
                            mutableLiveResult.setValue(null);
                        }
                    }
                });
        return mutableLiveResult;
    }

    /**
     * Loads the program wall for url. idType is forwarded as given, with no range check here.
     */
    @Override
    public LiveData<ProgramWallObject> getProgramWall(String url, int idType) {
        // The wall result is a ProgramWallObject, or null on any unsuccessful outcome.
        final MutableLiveResult<ProgramWallObject> mutableLiveResult = new MutableLiveResult<>();
        final int[] intValue = {0};
        int code = UserPreferences.getIntValue("AppRunCount");
        String token = UserPreferences.getStringPreference("SaveUserToken");

        // Only url and idType are request-specific; the run count, saved token and constant follow
        // in the usual order.
        api.getProgramWallList(url, idType, code, token, 3891)
                .enqueue(new Callback<ProgramWallObject>() {
                    @Override
                    public void onResponse(Call<ProgramWallObject> call,
                                           Response<ProgramWallObject> response) {
                        if (response.isSuccessful()) {
                            intValue[0] = 0;
                            mutableLiveResult.setValue(response.body());
                        } else {
                            mutableLiveResult.setValue(null);
                        }
                    }

                    @Override
                    public void onFailure(Call<ProgramWallObject> call, Throwable error) {
                        TextBuilder.logError(error, TextBuilder.create("error="), "errorTr");
                        if (intValue[0] < 2) {
                            call.clone().enqueue(this);
                            ++intValue[0];
                        } else {
                            mutableLiveResult.setValue(null);
                        }
                    }
                });
        return mutableLiveResult;
    }

    @Override
    public LiveData<MBaseDetailsModel> getProgramBaseDetails(String url, int pageId) {
        // pageId selects which page of base details is returned. It is forwarded without a bounds
        // check, so zero or negative values go to the server unchanged.
        final MutableLiveResult<MBaseDetailsModel> mutableLiveResult = new MutableLiveResult<>();
        final int[] intValue = {0};
        int code = UserPreferences.getIntValue("AppRunCount");
        String token = UserPreferences.getStringPreference("SaveUserToken");

        // Calls getBaseDetailItems. The result type MBaseDetailsModel is distinct from
        // ProgramDetailModel, which getProgramDetail returns from a different endpoint.
        api.getBaseDetailItems(url, pageId, code, token, 3891)
                .enqueue(new Callback<MBaseDetailsModel>() {
                    @Override
                    public void onResponse(Call<MBaseDetailsModel> call, Response<MBaseDetailsModel> response) {
                        if (response.isSuccessful()) {
                            intValue[0] = 0;
                            mutableLiveResult.setValue(response.body());
                        } else {
                            mutableLiveResult.setValue(null);
                        }
                    }

                    @Override
                    public void onFailure(Call<MBaseDetailsModel> call, Throwable error) {
                        TextBuilder.logError(error, TextBuilder.create("error="), "errorTr");
                        if (intValue[0] < 2) {
                            call.clone().enqueue(this);
                            ++intValue[0];
                        } else {
                            mutableLiveResult.setValue(null);
                        }
                    }
                });
        return mutableLiveResult;
    }

    @Override
    public LiveData<PlayerModelNew> getPlayer(String url) {
        // The player data for url comes back as PlayerModelNew.
        final MutableLiveResult<PlayerModelNew> mutableLiveResult = new MutableLiveResult<>();
        final int[] intValue = {0};
        int code = UserPreferences.getIntValue("AppRunCount");
        String token = UserPreferences.getStringPreference("SaveUserToken");

        // Uses getDetailItem with no extra identifiers. Everything specific to the item has to
        // already be encoded in url.
        api.getDetailItem(url, code, token, 3891)
                .enqueue(new Callback<PlayerModelNew>() {
                    @Override
                    public void onResponse(Call<PlayerModelNew> call, Response<PlayerModelNew> response) {
                        if (response.isSuccessful()) {
                            intValue[0] = 0;
                            mutableLiveResult.setValue(response.body());
                        } else {
                            mutableLiveResult.setValue(null);
                        }
                    }

                    @Override
                    public void onFailure(Call<PlayerModelNew> call, Throwable error) {
                        TextBuilder.logError(error, TextBuilder.create("error="), "errorTr");
                        if (intValue[0] < 2) {
                            call.clone().enqueue(this);
                            ++intValue[0];
                        } else {
                            mutableLiveResult.setValue(null);
                        }
                    }
                });
        return mutableLiveResult;
    }

    /**
     * Maps to getProgramStaffList for url.
     */
    @Override
    public LiveData<ProgramStaffObject> getProgramStaff(String url) {
        // The staff list is returned as a single ProgramStaffObject, not a list. Null signals any
        // unsuccessful outcome.
        final MutableLiveResult<ProgramStaffObject> mutableLiveResult = new MutableLiveResult<>();
        final int[] intValue = {0};
        int code = UserPreferences.getIntValue("AppRunCount");
        String token = UserPreferences.getStringPreference("SaveUserToken");

        api.getProgramStaffList(url, code, token, 3891)
                .enqueue(new Callback<ProgramStaffObject>() {
                    @Override
                    public void onResponse(Call<ProgramStaffObject> call, Response<ProgramStaffObject> response) {
                        if (response.isSuccessful()) {
                            intValue[0] = 0;
                            mutableLiveResult.setValue(response.body());
                        } else {
                            mutableLiveResult.setValue(null);
                        }
                    }

                    @Override
                    public void onFailure(Call<ProgramStaffObject> call, Throwable error) {
                        TextBuilder.logError(error, TextBuilder.create("error="), "errorTr");
                        // Same bounded retry: a counter value of 0 or 1 allows another attempt,
                        // and 2 ends with null.
                        if (intValue[0] < 2) {
                            call.clone().enqueue(this);
                            ++intValue[0];
                        } else {
                            mutableLiveResult.setValue(null);
                        }
                    }
                });
        return mutableLiveResult;
    }

    @Override
    public LiveData<TimeArchiveListModel> getArchiveList(String url) {
        // Archive lists come back as TimeArchiveListModel. getTimeArchiveList, further down, uses
        // a separate endpoint and returns TimeArchiveModel.
        final MutableLiveResult<TimeArchiveListModel> mutableLiveResult = new MutableLiveResult<>();
        final int[] intValue = {0};
        int code = UserPreferences.getIntValue("AppRunCount");
        String token = UserPreferences.getStringPreference("SaveUserToken");

        // Only url changes between requests here; the other three arguments are the run count,
        // saved token and constant.
        api.getArchiveList(url, code, token, 3891)
                .enqueue(new Callback<TimeArchiveListModel>() {
                    @Override
                    public void onResponse(Call<TimeArchiveListModel> call, Response<TimeArchiveListModel> response) {
                        if (response.isSuccessful()) {
                            intValue[0] = 0;
                            mutableLiveResult.setValue(response.body());
                        } else {
                            mutableLiveResult.setValue(null);
                        }
                    }

                    @Override
                    public void onFailure(Call<TimeArchiveListModel> call, Throwable error) {
                        TextBuilder.logError(error, TextBuilder.create("error="), "errorTr");
                        if (intValue[0] < 2) {
                            call.clone().enqueue(this);
                            ++intValue[0];
                        } else {
                            mutableLiveResult.setValue(null);
                        }
                    }
                });
        return mutableLiveResult;
    }

    @Override
    public LiveData<List<ProgramModel>> getProgramList(String url) {
        // The program list is a List of ProgramModel. Observers get null, not an empty list, when
        // the request did not succeed.
        final MutableLiveResult<List<ProgramModel>> mutableLiveResult = new MutableLiveResult<>();
        final int[] intValue = {0};
        int code = UserPreferences.getIntValue("AppRunCount");
        String token = UserPreferences.getStringPreference("SaveUserToken");

        // Calls getProgramList with the same four-argument shape used by several simple list
        // loaders in this class.
        api.getProgramList(url, code, token, 3891)
                .enqueue(new Callback<List<ProgramModel>>() {
                    @Override
                    public void onResponse(Call<List<ProgramModel>> call, Response<List<ProgramModel>> response) {
                        if (response.isSuccessful()) {
                            intValue[0] = 0;
                            mutableLiveResult.setValue(response.body());
                        } else {
                            mutableLiveResult.setValue(null);
                        }
                    }

                    @Override
                    public void onFailure(Call<List<ProgramModel>> call, Throwable error) {
                        TextBuilder.logError(error, TextBuilder.create("error="), "errorTr");
                        if (intValue[0] < 2) {
                            call.clone().enqueue(this);
                            ++intValue[0];
                        } else {
                            mutableLiveResult.setValue(null);
                        }
                    }
                });
        return mutableLiveResult;
    }

    @Override
    public LiveData<RadioModels> getRadioList(String url) {
        // Radio data is returned as one RadioModels object for url.
        final MutableLiveResult<RadioModels> mutableLiveResult = new MutableLiveResult<>();
        final int[] intValue = {0};
        int code = UserPreferences.getIntValue("AppRunCount");
        String token = UserPreferences.getStringPreference("SaveUserToken");

        // A literal 0 is passed as the second argument. Callers can't choose that value through
        // this method.
        api.getRadioList(url, 0, code, token, 3891)
                .enqueue(new Callback<RadioModels>() {
                    @Override
                    public void onResponse(Call<RadioModels> call, Response<RadioModels> response) {
                        if (response.isSuccessful()) {
                            intValue[0] = 0;
                            mutableLiveResult.setValue(response.body());
                        } else {
                            mutableLiveResult.setValue(null);
                        }
                    }

                    @Override
                    public void onFailure(Call<RadioModels> call, Throwable error) {
                        TextBuilder.logError(error, TextBuilder.create("error="), "errorTr");
                        if (intValue[0] < 2) {
                            call.clone().enqueue(this);
                            ++intValue[0];
                        } else {
                            mutableLiveResult.setValue(null);
                        }
                    }
                });
        return mutableLiveResult;
    }

    @Override
    public LiveData<TimeArchiveModel> getTimeArchiveList(String url) {
        // Returns TimeArchiveModel, a different type from the TimeArchiveListModel that
        // getArchiveList returns.
        final MutableLiveResult<TimeArchiveModel> mutableLiveResult = new MutableLiveResult<>();
        final int[] intValue = {0};
        int code = UserPreferences.getIntValue("AppRunCount");
        String token = UserPreferences.getStringPreference("SaveUserToken");

        // Calls getTimeArchiveList with url plus the usual trailing arguments.
        api.getTimeArchiveList(url, code, token, 3891)
                .enqueue(new Callback<TimeArchiveModel>() {
                    @Override
                    public void onResponse(Call<TimeArchiveModel> call, Response<TimeArchiveModel> response) {
                        if (response.isSuccessful()) {
                            intValue[0] = 0;
                            mutableLiveResult.setValue(response.body());
                        } else {
                            mutableLiveResult.setValue(null);
                        }
                    }

                    @Override
                    public void onFailure(Call<TimeArchiveModel> call, Throwable error) {
                        TextBuilder.logError(error, TextBuilder.create("error="), "errorTr");
                        if (intValue[0] < 2) {
                            call.clone().enqueue(this);
                            ++intValue[0];
                        } else {
                            mutableLiveResult.setValue(null);
                        }
                    }
                });
        return mutableLiveResult;
    }

    @Override
    public LiveData<CommentResponseModel> getComments(String url, int pageId) {
        // The first getComments overload pages by an int pageId alone. The second overload adds
        // ftCatId and sId.
        final MutableLiveResult<CommentResponseModel> mutableLiveResult = new MutableLiveResult<>();
        final int[] intValue = {0};
        int code = UserPreferences.getIntValue("AppRunCount");
        String token = UserPreferences.getStringPreference("SaveUserToken");

        // Comments are fetched through getInterActions, not through getComment, so this overload
        // reaches a different interface method from the other two comment loaders.
        api.getInterActions(url, pageId, code, token, 3891)
                .enqueue(new Callback<CommentResponseModel>() {
                    @Override
                    public void onResponse(Call<CommentResponseModel> call, Response<CommentResponseModel> response) {
                        if (response.isSuccessful()) {
                            intValue[0] = 0;
                            mutableLiveResult.setValue(response.body());
                        } else {
                            mutableLiveResult.setValue(null);
                        }
                    }

                    @Override
                    public void onFailure(Call<CommentResponseModel> call, Throwable error) {
                        TextBuilder.logError(error, TextBuilder.create("error="), "errorTr");
                        if (intValue[0] < 2) {
                            call.clone().enqueue(this);
                            ++intValue[0];
                        } else {
                            mutableLiveResult.setValue(null);
                        }
                    }
                });
        return mutableLiveResult;
    }

    @Override
    public LiveData<CommentResponseModel> sendComment(String url, String mUserId, String mobile,
                                                      String name, String email, String comment, String finalParentId) {

        // The user fields are passed as strings exactly as received. finalParentId is forwarded
        // unchanged, including when null or empty.
        final MutableLiveResult<CommentResponseModel> mutableLiveResult = new MutableLiveResult<>();
        final int[] intValue = {0};
        int code = UserPreferences.getIntValue("AppRunCount");
        String token = UserPreferences.getStringPreference("SaveUserToken");

        // Argument order is url, mUserId, mobile, name, email, comment, finalParentId, then the
        // run count, saved token and constant. Swapping any two same-typed strings here would
        // still compile.
        api.sendComment(url, mUserId, mobile, name, email, comment, finalParentId, code, token, 3891)
                .enqueue(new Callback<CommentResponseModel>() {
                    @Override
                    public void onResponse(Call<CommentResponseModel> call, Response<CommentResponseModel> response) {
                        if (response.isSuccessful()) {
                            intValue[0] = 0;
                            mutableLiveResult.setValue(response.body());
                        } else {
                            mutableLiveResult.setValue(null);
                        }
                    }

                    @Override
                    public void onFailure(Call<CommentResponseModel> call, Throwable error) {
                        TextBuilder.logError(error, TextBuilder.create("error="), "errorTr");
                        // A retried post resends the same comment. If an earlier attempt did reach
                        // the server before failing, the comment can be stored more than once.
                        if (intValue[0] < 2) {
                            call.clone().enqueue(this);
                            ++intValue[0];
                        } else {
                            mutableLiveResult.setValue(null);
                        }
                    }
                });
        return mutableLiveResult;
    }

    /**
     * Uses the same FCM token lookup and exception handling as loadMainPage. It calls the
     * getMainPageItems overload that also takes id, so both strings are forwarded ahead of the
     * token.
     */
    @Override
    public LiveData<MainPageModels> loadMainPageWithReferrer(String url, String id,
                                                       int n_start, long timeStamp) {
        // The result and counter are created before the token lookup, but they are returned only
        // after the request is enqueued below.
        final MutableLiveResult<MainPageModels> mutableLiveResult = new MutableLiveResult<>();
        final int[] intValue = {0};
        String fcmToken = "";
        try {
            // If the stored token is non-empty it wins; otherwise Firebase is asked. An exception
            // in either step is printed and the request goes out with whatever fcmToken held at
            // that moment.
            if (!UserPreferences.getUserFcmToken().isEmpty()) {
                fcmToken = UserPreferences.getUserFcmToken();
            } else {
                String firebaseToken = FirebaseInstanceId.getInstance().getToken();
                if (firebaseToken != null) fcmToken = firebaseToken;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String token = UserPreferences.getStringPreference("SaveUserToken");
        // Argument order is url, id, FCM token, timeStamp, n_start, saved token, constant. As in
        // loadMainPage, timeStamp precedes n_start, the reverse of this method's parameters.
        api.getMainPageItems(url, id, fcmToken, timeStamp, n_start, token, 3891).enqueue(new Callback<MainPageModels>() {
            @Override
            public void onResponse(Call<MainPageModels> call, Response<MainPageModels> response) {
                if (response.isSuccessful()) {
                    intValue[0] = 0;
                    mutableLiveResult.setValue(response.body());
                } else {
                    mutableLiveResult.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<MainPageModels> call, Throwable error) {
                TextBuilder.logError(error, TextBuilder.create("error="), "errorTr");
                // Up to two resubmissions with the same id, FCM token and paging values.
                if (intValue[0] < 2) {
                    call.clone().enqueue(this);
                    ++intValue[0];
                } else {
                    mutableLiveResult.setValue(null);
                }
            }
        });
        return mutableLiveResult;
    }

    /**
     * Maps to setFollow with url and idValue in that order.
     */
    @Override
    public LiveData<FollowResponseModel> setFollow(String url, String idValue) {

        // Follow requests produce a FollowResponseModel, or null on an HTTP error or after three
        // transport failures.
        final MutableLiveResult<FollowResponseModel> mutableLiveResult = new MutableLiveResult<>();
        final int[] intValue = {0};
        int code = UserPreferences.getIntValue("AppRunCount");
        String token = UserPreferences.getStringPreference("SaveUserToken");

        api.setFollow(url, idValue, code, token, 3891).enqueue(new Callback<FollowResponseModel>() {
            @Override
            public void onResponse(Call<FollowResponseModel> call, Response<FollowResponseModel> response) {
                if (response.isSuccessful()) {
                    intValue[0] = 0;
                    mutableLiveResult.setValue(response.body());
                } else {
                    mutableLiveResult.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<FollowResponseModel> call, Throwable error) {
                TextBuilder.logError(error, TextBuilder.create("error="), "errorTr");
                // A transport failure leads to another follow attempt. If the action toggles state
                // on the server, a duplicate request could change the outcome.
                if (intValue[0] < 2) {
                    call.clone().enqueue(this);
                    ++intValue[0];
                } else {
                    mutableLiveResult.setValue(null);
                }
            }
        });
        return mutableLiveResult;
    }

    /**
     * Uses the getComment overload that takes url, ftCatId, sId and pageId. getCommentByUrl uses
     * the shorter overload.
     */
    @Override
    public LiveData<CommentResponseModel> getComments(String url, String ftCatId,
                                                          String sId, int pageId) {

        // Both string identifiers and pageId are forwarded without checks.
        final MutableLiveResult<CommentResponseModel> mutableLiveResult = new MutableLiveResult<>();
        final int[] intValue = {0};
        int code = UserPreferences.getIntValue("AppRunCount");
        String token = UserPreferences.getStringPreference("SaveUserToken");

        // Calls the getComment overload with url, ftCatId, sId and pageId, followed by the run
        // count, saved token and constant.
        api.getComment(url, ftCatId, sId, pageId, code, token, 3891).enqueue(new Callback<CommentResponseModel>() {
            @Override
            public void onResponse(Call<CommentResponseModel> call, Response<CommentResponseModel> response) {
                if (response.isSuccessful()) {
                    intValue[0] = 0;
                    mutableLiveResult.setValue(response.body());
                } else {
                    mutableLiveResult.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<CommentResponseModel> call, Throwable error) {
                TextBuilder.logError(error, TextBuilder.create("error="), "errorTr");
                if (intValue[0] < 2) {
                    call.clone().enqueue(this);
                    ++intValue[0];
                } else {
                    mutableLiveResult.setValue(null);
                }
            }
        });
        return mutableLiveResult;
    }

    /**
     * Behaves like registerWithReferrer but calls the getMainPageItemsRequestToken overload without
     * mainId. It has the same Gson serialization and the same missing try block around the token
     * lookup.
     */
    @Override
    public LiveData<MainPageModels> register(String url, DeviceFeature deviceFeatures,
                                                         int n_start, long timeStamp) {

        // The structure mirrors registerWithReferrer: create the result, serialize the device
        // features, pick the FCM token, enqueue, return.
        final MutableLiveResult<MainPageModels> mutableLiveResult = new MutableLiveResult<>();
        final int[] intValue = {0};
        Gson gson = new Gson();
        String json = gson.toJson(deviceFeatures);
        String fcmToken = "";
        // The stored FCM token is preferred when non-empty. A null from Firebase leaves fcmToken
        // empty, and the request is still sent.
        if (!UserPreferences.getUserFcmToken().isEmpty()) {
            fcmToken = UserPreferences.getUserFcmToken();
        } else {
            String firebaseToken = FirebaseInstanceId.getInstance().getToken();
            if (firebaseToken != null) fcmToken = firebaseToken;
        }
        // Argument order is url, FCM token, timeStamp, n_start, then the JSON, followed by the
        // constant.
        api.getMainPageItemsRequestToken(url, fcmToken, timeStamp, n_start, json, 3891).enqueue(new Callback<MainPageModels>() {
            @Override
            public void onResponse(Call<MainPageModels> call, Response<MainPageModels> response) {
                if (response.isSuccessful()) {
                    intValue[0] = 0;
                    mutableLiveResult.setValue(response.body());
                } else {
                    mutableLiveResult.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<MainPageModels> call, Throwable error) {
                TextBuilder.logError(error, TextBuilder.create("error="), "errorTr");
                // Registration is resubmitted at most twice. Observers get null on the third
                // transport failure.
                if (intValue[0] < 2) {
                    call.clone().enqueue(this);
                    ++intValue[0];
                } else {
                    mutableLiveResult.setValue(null);
                }
            }
        });
        return mutableLiveResult;
    }

    /**
     * Maps to setSignUp. The url is sent first and the name and email after the token.
     */
    @Override
    public LiveData<SimpleResponseModel> registerUser(String url, String name, String email) {
        // Sign-up requests return SimpleResponseModel, the same type as editProfile, getProfile
        // and verifyCode.
        final MutableLiveResult<SimpleResponseModel> mutableLiveResult = new MutableLiveResult<>();
        final int[] intValue = {0};
        int code = UserPreferences.getIntValue("AppRunCount");
        String token = UserPreferences.getStringPreference("SaveUserToken");
        // The saved token appears twice: right after url and again after the run count. name and
        // email are forwarded with no checks.
        api.setSignUp(url, token, name, email, code, token, 3891)
                .enqueue(new Callback<SimpleResponseModel>() {
                    @Override
                    public void onResponse(Call<SimpleResponseModel> call, Response<SimpleResponseModel> response) {
                        if (response.isSuccessful()) {
                            intValue[0] = 0;
                            mutableLiveResult.setValue(response.body());
                        } else {
                            mutableLiveResult.setValue(null);
                        }
                    }

                    @Override
                    public void onFailure(Call<SimpleResponseModel> call, Throwable error) {
                        TextBuilder.logError(error, TextBuilder.create("error="), "errorTr");
                        // A retried sign-up reuses the name and email captured in the first call.
                        if (intValue[0] < 2) {
                            call.clone().enqueue(this);
                            ++intValue[0];
                        } else {
                            mutableLiveResult.setValue(null);
                        }
                    }
                });
        return mutableLiveResult;
    }

    /**
     * Uses the getComment overload that takes only url and pageId, together with the run count,
     * token and constant.
     */
    @Override
    public LiveData<CommentResponseModel> getCommentByUrl(String url, int pageId) {
        // Only url and pageId vary per request; neither ftCatId nor sId is sent.
        final MutableLiveResult<CommentResponseModel> mutableLiveResult = new MutableLiveResult<>();
        final int[] intValue = {0};
        int code = UserPreferences.getIntValue("AppRunCount");
        String token = UserPreferences.getStringPreference("SaveUserToken");
        // Uses the two-value getComment overload, so the interface must offer both getComment
        // shapes for this class to compile.
        api.getComment(url, pageId, code, token, 3891).enqueue(new Callback<CommentResponseModel>() {
            @Override
            public void onResponse(Call<CommentResponseModel> call, Response<CommentResponseModel> response) {
                if (response.isSuccessful()) {
                    intValue[0] = 0;
                    mutableLiveResult.setValue(response.body());
                } else {
                    mutableLiveResult.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<CommentResponseModel> call, Throwable error) {
                TextBuilder.logError(error, TextBuilder.create("error="), "errorTr");
                if (intValue[0] < 2) {
                    call.clone().enqueue(this);
                    ++intValue[0];
                } else {
                    mutableLiveResult.setValue(null);
                }
            }
        });
        return mutableLiveResult;
    }

    @Override
    public LiveData<MessageResponseModel> getMessages(String url, String mName,
                                                      String m_message) {
        // Returns one MessageResponseModel for url. mName and m_message are forwarded unchanged,
        // in that order.
        final MutableLiveResult<MessageResponseModel> mutableLiveResult = new MutableLiveResult<>();
        final int[] intValue = {0};
        int code = UserPreferences.getIntValue("AppRunCount");
        String token = UserPreferences.getStringPreference("SaveUserToken");
        // Arguments are url, mName, m_message, then the run count, saved token and constant.
        api.getMessages(url, mName, m_message, code, token, 3891).enqueue(new Callback<MessageResponseModel>() {
            @Override
            public void onResponse(Call<MessageResponseModel> call, Response<MessageResponseModel> response) {
                if (response.isSuccessful()) {
                    intValue[0] = 0;
                    mutableLiveResult.setValue(response.body());
                } else {
                    mutableLiveResult.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<MessageResponseModel> call, Throwable error) {
                TextBuilder.logError(error, TextBuilder.create("error="), "errorTr");
                // As elsewhere, a message whose earlier attempt reached the server can be resent
                // by the retry.
                if (intValue[0] < 2) {
                    call.clone().enqueue(this);
                    ++intValue[0];
                } else {
                    mutableLiveResult.setValue(null);
                }
            }
        });
        return mutableLiveResult;
    }

    /**
     * Uses the sendComment overload that takes only url, unlike the other sendComment, which sends every
     * comment field.
     */
    @Override
    public LiveData<CommentResponseModel> sendComment(String url) {
        // Everything the server needs for this post has to be carried by url, since no comment
        // fields are passed.
        final MutableLiveResult<CommentResponseModel> mutableLiveResult = new MutableLiveResult<>();
        final int[] intValue = {0};
        int code = UserPreferences.getIntValue("AppRunCount");
        String token = UserPreferences.getStringPreference("SaveUserToken");
        // Calls the four-argument sendComment overload: url, run count, saved token, constant.
        api.sendComment(url, code, token, 3891).enqueue(new Callback<CommentResponseModel>() {
            @Override
            public void onResponse(Call<CommentResponseModel> call, Response<CommentResponseModel> response) {
                if (response.isSuccessful()) {
                    intValue[0] = 0;
                    mutableLiveResult.setValue(response.body());
                } else {
                    mutableLiveResult.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<CommentResponseModel> call, Throwable error) {
                TextBuilder.logError(error, TextBuilder.create("error="), "errorTr");
                if (intValue[0] < 2) {
                    call.clone().enqueue(this);
                    ++intValue[0];
                } else {
                    mutableLiveResult.setValue(null);
                }
            }
        });
        return mutableLiveResult;
    }

    /**
     * Maps to setVoteItem with url, questionId and answers forwarded in order.
     */
    @Override
    public LiveData<VoteResponseModels> vote(String url, String questionId, String answers) {
        // Both vote and getVotes produce VoteResponseModels, so a single observer type can handle
        // either answer.
        final MutableLiveResult<VoteResponseModels> mutableLiveResult = new MutableLiveResult<>();
        final int[] intValue = {0};
        int code = UserPreferences.getIntValue("AppRunCount");
        String token = UserPreferences.getStringPreference("SaveUserToken");
        // answers is a single string forwarded as given. Any encoding of multiple answers happens
        // before this method is called.
        api.setVoteItem(url, questionId, answers, code, token, 3891).
                enqueue(new Callback<VoteResponseModels>() {
                    @Override
                    public void onResponse(Call<VoteResponseModels> call,
                                           Response<VoteResponseModels> response) {
                        if (response.isSuccessful()) {
                            intValue[0] = 0;
                            mutableLiveResult.setValue(response.body());
                        } else {
                            mutableLiveResult.setValue(null);
                        }
                    }

                    @Override
                    public void onFailure(Call<VoteResponseModels> call, Throwable error) {
                        TextBuilder.logError(error, TextBuilder.create("error="), "errorTr");
                        // A retried vote is sent again with the same questionId and answers, up to
                        // twice.
                        if (intValue[0] < 2) {
                            call.clone().enqueue(this);
                            ++intValue[0];
                        } else {
                            mutableLiveResult.setValue(null);
                        }
                    }
                });
        return mutableLiveResult;
    }

    /**
     * Maps to api.getProgramHome with url and idValue. The result type is ProgramFollow_Save from
     * the database model package.
     */
    @Override
    public LiveData<ProgramFollow_Save> followProgram(String url, String idValue) {
        // The response is deserialized into ProgramFollow_Save. This method only passes that
        // object on; it does not write it anywhere.
        final MutableLiveResult<ProgramFollow_Save> mutableLiveResult = new MutableLiveResult<>();
        final int[] intValue = {0};
        int code = UserPreferences.getIntValue("AppRunCount");
        String token = UserPreferences.getStringPreference("SaveUserToken");
        // Arguments are url, idValue, then the run count, saved token and constant.
        api.getProgramHome(url, idValue, code, token, 3891).enqueue(new Callback<ProgramFollow_Save>() {
            @Override
            public void onResponse(Call<ProgramFollow_Save> call, Response<ProgramFollow_Save> response) {
                if (response.isSuccessful()) {
                    intValue[0] = 0;
                    mutableLiveResult.setValue(response.body());
                } else {
                    mutableLiveResult.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<ProgramFollow_Save> call, Throwable error) {
                TextBuilder.logError(error, TextBuilder.create("error="), "errorTr");
                if (intValue[0] < 2) {
                    call.clone().enqueue(this);
                    ++intValue[0];
                } else {
                    mutableLiveResult.setValue(null);
                }
            }
        });
        return mutableLiveResult;
    }

    /**
     * Sends the same setLikeItem request as loadFavoritesStatus.
     */
    @Override
    public LiveData<FavoritesResponseModel> loadFavoritesAltStatus(String url, String favouriteTitle, int itemType) {
        // The body matches loadFavoritesStatus line for line, including argument order and retry
        // handling.
        final MutableLiveResult<FavoritesResponseModel> mutableLiveResult = new MutableLiveResult<>();
        final int[] intValue = {0};

        int code = UserPreferences.getIntValue("AppRunCount");
        String token = UserPreferences.getStringPreference("SaveUserToken");

        api.setLikeItem(url, favouriteTitle, itemType, code, token, 3891).enqueue(new Callback<FavoritesResponseModel>() {
            @Override
            public void onResponse(Call<FavoritesResponseModel> call, Response<FavoritesResponseModel> response) {
                if (response.isSuccessful()) {
                    intValue[0] = 0;
                    mutableLiveResult.setValue(response.body());
                } else {
                    mutableLiveResult.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<FavoritesResponseModel> call, Throwable error) {
                TextBuilder.logError(error, TextBuilder.create("error="), "errorTr");
                // Each of the two favourite methods counts its own retries, because every
                // invocation creates a separate counter array.
                if (intValue[0] < 2) {
                    call.clone().enqueue(this);
                    ++intValue[0];
                } else {
                    mutableLiveResult.setValue(null);
                }
            }
        });
        return mutableLiveResult;
    }

    /**
     * Maps to getQuestionResults for url. The answer type is VoteResponseModels, the same
     * as vote.
     */
    @Override
    public LiveData<VoteResponseModels> getVotes(String url) {
        // Reads the same run count and saved token as vote. The only per-request data is url.
        final MutableLiveResult<VoteResponseModels> mutableLiveResult = new MutableLiveResult<>();
        final int[] intValue = {0};
        int code = UserPreferences.getIntValue("AppRunCount");
        String token = UserPreferences.getStringPreference("SaveUserToken");

        // Calls getQuestionResults, a different endpoint from setVoteItem, which vote uses.
        api.getQuestionResults(url, code, token, 3891).
                enqueue(new Callback<VoteResponseModels>() {
                    @Override
                    public void onResponse(Call<VoteResponseModels> call, Response<VoteResponseModels> response) {
                        if (response.isSuccessful()) {
                            intValue[0] = 0;
                            mutableLiveResult.setValue(response.body());
                        } else {
                            mutableLiveResult.setValue(null);
                        }
                    }

                    @Override
                    public void onFailure(Call<VoteResponseModels> call, Throwable error) {
                        TextBuilder.logError(error, TextBuilder.create("error="), "errorTr");
                        if (intValue[0] < 2) {
                            call.clone().enqueue(this);
                            ++intValue[0];
                        } else {
                            mutableLiveResult.setValue(null);
                        }
                    }
                });
        return mutableLiveResult;

    }

    /**
     * Maps to getProgDetailList, with url and pageId forwarded unchanged.
     */
    @Override
    public LiveData<ProgramDetailModel> getProgramDetail(String url, int pageId) {
        // The result is a ProgramDetailModel page selected by pageId. Null is posted on any
        // unsuccessful outcome.
        final MutableLiveResult<ProgramDetailModel> mutableLiveResult = new MutableLiveResult<>();
        final int[] intValue = {0};
        int code = UserPreferences.getIntValue("AppRunCount");
        String token = UserPreferences.getStringPreference("SaveUserToken");
        api.getProgDetailList(url, pageId, code, token, 3891).enqueue(new Callback<ProgramDetailModel>() {
            @Override
            public void onResponse(Call<ProgramDetailModel> call, Response<ProgramDetailModel> response) {
                if (response.isSuccessful()) {
                    intValue[0] = 0;
                    mutableLiveResult.setValue(response.body());
                } else {
                    mutableLiveResult.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<ProgramDetailModel> call, Throwable error) {
                TextBuilder.logError(error, TextBuilder.create("error="), "errorTr");
                // Up to three attempts in total, then null.
                if (intValue[0] < 2) {
                    call.clone().enqueue(this);
                    ++intValue[0];
                } else {
                    mutableLiveResult.setValue(null);
                }
            }
        });
        return mutableLiveResult;
    }

    /**
     * Maps to getEpgList for url.
     */
    @Override
    public LiveData<EPGMainModel> getEpg(String url) {
        // The EPG answer is one EPGMainModel for url.
        final MutableLiveResult<EPGMainModel> mutableLiveResult = new MutableLiveResult<>();
        final int[] intValue = {0};

        int code = UserPreferences.getIntValue("AppRunCount");
        String token = UserPreferences.getStringPreference("SaveUserToken");

        api.getEpgList(url, code, token, 3891).enqueue(new Callback<EPGMainModel>() {
            @Override
            public void onResponse(Call<EPGMainModel> call, Response<EPGMainModel> response) {
                if (response.isSuccessful()) {
                    intValue[0] = 0;
                    mutableLiveResult.setValue(response.body());
                } else {
                    mutableLiveResult.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<EPGMainModel> call, Throwable error) {
                TextBuilder.logError(error, TextBuilder.create("error="), "errorTr");
                // Same retry bound as the rest of the class: the counter values 0 and 1 permit a
                // resubmission, and 2 ends the chain.
                if (intValue[0] < 2) {
                    call.clone().enqueue(this);
                    ++intValue[0];
                } else {
                    mutableLiveResult.setValue(null);
                }
            }
        });
        return mutableLiveResult;
    }

    @Override
    public LiveData<List<QuestionModel>> getQuestionList(String url) {
        // The result holder is named mutableLiveResult1 but is used exactly like the single result
        // in the other methods.
        final MutableLiveResult<List<QuestionModel>> mutableLiveResult1 = new MutableLiveResult<>();
        final int[] intValue = {0};
        int code = UserPreferences.getIntValue("AppRunCount");
        String token = UserPreferences.getStringPreference("SaveUserToken");

        // The question list is a List of QuestionModel. It comes from a different model package
        // than QuestionDetailsResponseModel, which getQuestion returns.
        api.getQuestionList(url, code, token, 3891).enqueue(new Callback<List<QuestionModel>>() {
            @Override
            public void onResponse(Call<List<QuestionModel>> call, Response<List<QuestionModel>> response) {
                if (response.isSuccessful()) {
                    intValue[0] = 0;
                    mutableLiveResult1.setValue(response.body());
                } else {
                    mutableLiveResult1.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<List<QuestionModel>> call, Throwable error) {
                TextBuilder.logError(error, TextBuilder.create("error="), "errorTr");
                if (intValue[0] < 2) {
                    call.clone().enqueue(this);
                    ++intValue[0];
                } else {
                    mutableLiveResult1.setValue(null);
                }
            }
        });
        return mutableLiveResult1;
    }

    /**
     * Maps to setVerificationCode. The url is sent first, then the saved token, then
     * the mobile, email and question.
     */
    @Override
    public LiveData<SimpleResponseModel> verifyCode(String url,
                                                        String questionMobile, String questionEmail, String question) {
        // Verification returns SimpleResponseModel, or null on an HTTP error or after three failed
        // attempts.
        final MutableLiveResult<SimpleResponseModel> mutableLiveResult = new MutableLiveResult<>();
        final int[] intValue = {0};
        int code = UserPreferences.getIntValue("AppRunCount");
        String token = UserPreferences.getStringPreference("SaveUserToken");

        // The saved token is passed twice: after url and again after the run count. The mobile,
        // email and question strings are forwarded unchecked.
        api.setVerificationCode(url, token, questionMobile, questionEmail, question, code, token, 3891)
                .enqueue(new Callback<SimpleResponseModel>() {
                    @Override
                    public void onResponse(Call<SimpleResponseModel> call, Response<SimpleResponseModel> response) {
                        if (response.isSuccessful()) {
                            intValue[0] = 0;
                            mutableLiveResult.setValue(response.body());
                        } else {
                            mutableLiveResult.setValue(null);
                        }
                    }

                    @Override
                    public void onFailure(Call<SimpleResponseModel> call, Throwable error) {
                        TextBuilder.logError(error, TextBuilder.create("error="), "errorTr");
                        if (intValue[0] < 2) {
                            // A retried verification request resends the same question and contact
                            // data. If an earlier attempt reached the server, it can trigger more
                            // than one verification.
                            call.clone().enqueue(this);
                            ++intValue[0];
                        } else {
                            mutableLiveResult.setValue(null);
                        }
                    }
                });
        return mutableLiveResult;
    }

    /**
     * The result is a list for url. Null means no usable response; an empty list means the
     * server returned no details.
     */
    @Override
    public LiveData<List<QuestionDetailsResponseModel>> getQuestion(String url) {
        final MutableLiveResult<List<QuestionDetailsResponseModel>> mutableLiveResult = new MutableLiveResult<>();
        final int[] intValue = {0};
        int code = UserPreferences.getIntValue("AppRunCount");
        String token = UserPreferences.getStringPreference("SaveUserToken");
        // Calls getQuestionDetails with url plus the run count, saved token and constant.
        api.getQuestionDetails(url, code, token, 3891).enqueue(new Callback<List<QuestionDetailsResponseModel>>() {
            @Override
            public void onResponse(Call<List<QuestionDetailsResponseModel>> call, Response<List<QuestionDetailsResponseModel>> response) {
                if (response.isSuccessful()) {
                    intValue[0] = 0;
                    mutableLiveResult.setValue(response.body());
                } else {
                    mutableLiveResult.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<List<QuestionDetailsResponseModel>> call, Throwable error) {
                TextBuilder.logError(error, TextBuilder.create("error="), "errorTr");
                // After the third transport failure the list result is set to null, not to an
                // empty list.
                if (intValue[0] < 2) {
                    call.clone().enqueue(this);
                    ++intValue[0];
                } else {
                    mutableLiveResult.setValue(null);
                }
            }
        });
        return mutableLiveResult;
    }
}
