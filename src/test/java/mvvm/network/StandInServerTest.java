package mvvm.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.di.NetworkModule;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import restOptions.restModel.CommentResponseModel;
import restOptions.restModel.MBaseDetailsModel;
import restOptions.restModel.MainPageModels;
import restOptions.restModel.PlaySecondDetailRequest;
import restOptions.restModel.PlaySecondRequest;
import restOptions.restModel.SendFileResponseModel;
import restOptions.restModel.SimpleResponseModel;
import standin.StandIn;

/** The app's Retrofit interface, as NetworkModule builds it, against the stand-in server on the hosts the code names. */
@RunWith(RobolectricTestRunner.class)
public class StandInServerTest {
    private static final String API = "http://api.radio.example/";
    private static final OkHttpClient client = new OkHttpClient();
    private MainAPIInterface api;

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.start();
    }

    @Before
    public void buildApi() {
        api = new NetworkModule(RuntimeEnvironment.getApplication()).provideMainApi();
    }

    @AfterClass
    public static void stopServer() {
        StandIn.stop();
    }

    @Test
    public void mainPageReturnsTheShippedBoxesAndARegistrationId() throws Exception {
        MainPageModels page = api.getMainPageItemsRequestToken(API + "init/", "", 0, 1, "{}", 3891).execute().body();
        assertEquals(4, page.Base.size());
        assertTrue(Integer.parseInt(page.getLastVersion()) <= 3891);
        assertTrue(page.getRegID().startsWith("reg"));
    }

    @Test
    public void secondPageDiffersFromTheFirst() throws Exception {
        MBaseDetailsModel first = api.getBaseDetailItems(API + "page/home/", 1, 1, "reg1", 3891).execute().body();
        MBaseDetailsModel second = api.getBaseDetailItems(API + "page/home/", 2, 1, "reg1", 3891).execute().body();
        assertEquals(StandIn.PAGE, first.getContainers().get(0).getBoxes().size());
        assertNotEquals(first.getContainers().get(0).getBoxes().get(0).getItemID(), second.getContainers().get(0).getBoxes().get(0).getItemID());
    }

    @Test
    public void postedCommentIsInTheNextCommentList() throws Exception {
        api.sendComment(API + "sendcomment/", "1", "101", "", "", "سلام از آزمون", "آزمون", 1, "reg1", 3891).execute();
        CommentResponseModel list = api.getComment(API + "comments/", "1", "101", 1, 1, "reg1", 3891).execute().body();
        assertEquals("سلام از آزمون", list.items.get(0).getText());
        assertEquals(3, list.items.size());
    }

    @Test
    public void wrongVerificationCodeIsRefusedAndTheRightOneAccepted() throws Exception {
        api.setSignUp(API + "signup/", "0", "9120000001", "98", 1, "", 3891).execute();
        SimpleResponseModel wrong = api.setVerificationCode(API + "verify/", "0", "9120000001", "98", "1", 1, "", 3891).execute().body();
        SimpleResponseModel right = api.setVerificationCode(API + "verify/", "0", "9120000001", "98", StandIn.code("9120000001"), 1, "", 3891).execute().body();
        assertNotEquals(200, (int) wrong.status);
        assertEquals(200, (int) right.status);
        assertNotNull(right.getRegid());
    }

    @Test
    public void uploadIsStoredAndListed() throws Exception {
        MultipartBody.Part part = MultipartBody.Part.createFormData("files[]", "photo.jpg", RequestBody.create("hello", MediaType.get("image/jpeg")));
        List<SendFileResponseModel> sent = api.sendFile(API + "upload/", "image", "a photo", part, 1, "reg1", 3891).execute().body();
        try (Response file = client.newCall(new Request.Builder().url(sent.get(0).getUrl()).build()).execute();
             Response list = client.newCall(new Request.Builder().url(API + "upload/").build()).execute()) {
            assertEquals("hello", file.body().string());
            assertTrue(list.body().string().contains(sent.get(0).getName()));
        }
    }

    @Test
    public void playSecondsPostedOverHttpsAreTotalled() throws Exception {
        PlaySecondDetailRequest item = new PlaySecondDetailRequest();
        item.setItemId("101");
        item.setDuration("42");
        PlaySecondRequest request = new PlaySecondRequest();
        request.setItems(Collections.singletonList(item));
        Object answer = api.sendPlaySecondParams("https://api.radio-app.example/logplaystat/", request, 1, "reg1", 3891).execute().body();
        assertEquals(42.0, ((Map<?, ?>) answer).get("seconds"));
    }
}
