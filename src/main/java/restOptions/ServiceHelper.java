package restOptions;

import app.config.UserPreferences;
import app.di.NetworkModule;

import ir.braravex.MainApp;

import mvvm.network.MainAPIInterface;

import restOptions.restModel.RadioModels;

import retrofit2.Call;

/** Calls on one web-service address: createAdapter sets the address, the calls go to its routes. */
public class ServiceHelper {

    public String baseUrl;
    public MainAPIInterface api;

    public void createAdapter(String baseUrl) {
        this.baseUrl = baseUrl;
        api = new NetworkModule(MainApp.getInstance()).provideMainApi();
    }

    public Call<RadioModels> getRadioList() {
        return api.getRadioList(baseUrl + "radios/", 0, UserPreferences.getIntValue("AppRunCount"),
                UserPreferences.getStringPreference("SaveUserToken"), 3891);
    }
}
