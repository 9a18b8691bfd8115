/*
 * Declares the operations the view models in app.viewmodel draw on, grouped by result type:
 * program details, comments, favorites, follows, votes, profiles and registration. Every method
 * takes a String URL as its first argument and returns a LiveData, so a caller gets its result by
 * observing that LiveData rather than from a plain return value. The view models shown add each
 * returned LiveData as a source of their own MediatorLiveData and detach it after its first value.
 * getComments and sendComment are each overloaded, so which one runs depends on the argument list.
 */
package app.api;

import androidx.lifecycle.LiveData;

import database.model.ProgramFollow_Save;

import java.util.List;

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

public interface ProgramApi {
    LiveData<CurrentProgramResponseModel> getCurrentProgram(String url);

    LiveData<MainPageModels> loadMainPage(String url, int page, long timestamp);

    LiveData<ContactUsResponseModel> postContactUs(String Url, String title, String Full_name, String Email, String Text);

    LiveData<SimpleResponseModel> editProfile(String url, String fullname, String email, String phone, String avatar, String birthdate, String gender);

    LiveData<SimpleResponseModel> getProfile(String url);

    LiveData<List<AvatarResponseModel>> getAvatars(String url);

    LiveData<MainPageModels> registerWithReferrer(String url, String deviceId, DeviceFeature androidDevice, int pageIndex, long timestamp);

    /**
     * FavoritesViewModel.sendLike passes its long user id as value through String.valueOf, so 42
     * arrives as "42", and passes its page index as the int. A null URL from there reaches this
     * method as an empty string.
     */
    LiveData<FavoritesResponseModel> loadFavoritesStatus(String url, String value, int user_id);

    LiveData<ProgramWallObject> getProgramWall(String url, int fakeTimestamp);

    /**
     * BaseDetailsViewModel and BaseDetailsPageViewModel both pass their int id into fakeTimestamp
     * unchanged.
     */
    LiveData<MBaseDetailsModel> getProgramBaseDetails(String url, int fakeTimestamp);

    LiveData<PlayerModelNew> getPlayer(String url);

    LiveData<ProgramStaffObject> getProgramStaff(String url);

    LiveData<TimeArchiveListModel> getArchiveList(String url);

    LiveData<List<ProgramModel>> getProgramList(String url);

    LiveData<RadioModels> getRadioList(String url);

    LiveData<TimeArchiveModel> getTimeArchiveList(String url);

    LiveData<CommentResponseModel> getComments(String url, int page);

    LiveData<CommentResponseModel> sendComment(String url, String Name, String Email, String Text, String CT_Parent, String sysInfo, String AppType);

    LiveData<MainPageModels> loadMainPageWithReferrer(String url, String tpls, int catId, long timestamp);

    /**
     * FollowViewModel.setFollow maps its boolean onto typ: true becomes "1" and false becomes "0".
     */
    LiveData<FollowResponseModel> setFollow(String url, String typ);

    LiveData<CommentResponseModel> getComments(String url, String quaryName, String quaryValue, int page);

    LiveData<MainPageModels> register(String url, DeviceFeature androidDevice, int pageIndex, long timestamp);

    /**
     * ActionViewModel.register forwards only the first value of this LiveData to signUpLiveData.
     */
    LiveData<SimpleResponseModel> registerUser(String url, String Fullname, String PhoneNumber);

    LiveData<CommentResponseModel> getCommentByUrl(String url, int commentId);

    LiveData<MessageResponseModel> getMessages(String url, String Name, String Text);

    LiveData<CommentResponseModel> sendComment(String url);

    LiveData<VoteResponseModels> vote(String url, String typ, String VoteNumber);

    /**
     * Unlike the other calls, this one returns a database model. FollowViewModel.followProgram
     * passes its typ string here as superId2.
     */
    LiveData<ProgramFollow_Save> followProgram(String url, String superId2);

    LiveData<FavoritesResponseModel> loadFavoritesAltStatus(String url, String value, int typ);

    LiveData<VoteResponseModels> getVotes(String url);

    LiveData<ProgramDetailModel> getProgramDetail(String url, int fakeTimestamp);

    LiveData<EPGMainModel> getEpg(String url);

    LiveData<java.util.List<QuestionModel>> getQuestionList(String url);

    LiveData<SimpleResponseModel> verifyCode(String url, String qType, String address, String qTitle);

    LiveData<java.util.List<QuestionDetailsResponseModel>> getQuestion(String url);
}
