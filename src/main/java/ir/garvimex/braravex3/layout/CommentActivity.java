/*
 * Collects a name, e-mail, mobile number and comment from a form, checks them when the send button
 * is pressed, and posts them through the shared API service. The checks stop at the first rule
 * that fails. A request is queued only when every check passes, and the progress bar stays visible
 * until a reply or a failure arrives. A successful reply closes the activity, while an error reply
 * or a failure leaves the form filled in.
 */
package ir.garvimex.braravex3.layout;

import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.ButterKnife;

import ir.garvimex.braravex3.Controller;
import ir.garvimex.braravex3.R;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommentActivity extends ParentActivity {

    /**
     * These package-private fields are assigned by CommentActivity_ViewBinding when
     * ButterKnife.bind runs, and they stay null before that.
     */
    EditText name;
    EditText email;
    EditText mobile;
    EditText comment;

    Button send;

    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        // This must come after setContentView, because the binding searches the inflated layout
        // for views. The listener below dereferences send, so it must come after this call.
        ButterKnife.bind(this);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first failing rule is reported. For example, if both the name and the
                // comment are empty, only the name field shows an error.
                if (name.getText().toString().isEmpty()){
                    name.setError("نام نمی تواند خالی باشد");
                }
                else if (name.getText().toString().length()>50){
                    name.setError("نام شما بیش از حد طولانی است");
                }
                else if (comment.getText().toString().isEmpty()){
                    comment.setError("نظر نمی تواند خالی باشد");
                }
                else if (comment.getText().toString().length()>900){
                    comment.setError("نظر شما بیش از حد طولانی است");
                }
                else if (mobile.getText().toString().isEmpty() && email.getText().toString().isEmpty()){
                    Toast.makeText(CommentActivity.this,"ایمیل یا موبایل خود را وارد نمایید",Toast.LENGTH_SHORT).show();
                }

                else if (!email.getText().toString().isEmpty() && (email.getText().toString().length()>100 || !email.getText().toString().contains("@") || !email.getText().toString().contains("."))){
                    Toast.makeText(CommentActivity.this,"ایمیل وارد شده نامعتبر است",Toast.LENGTH_SHORT).show();
                }
                // the mobile number is only checked when no e-mail was given
                else if (email.getText().toString().isEmpty() && mobile.getText().toString().length()!=11){
                    Toast.makeText(CommentActivity.this,"موبایل وارد شده نامعتبر می باشد",Toast.LENGTH_SHORT).show();
                }
                else {
                    // All four values are sent as raw strings, so an empty e-mail or mobile goes
                    // out as an empty string.
                    Call<ResponseBody> call = Controller.getInstance().getAppClient().getApiService()
                            .sendComment(name.getText().toString(),email.getText().toString(),mobile.getText().toString(),comment.getText().toString());

                    // The bar is shown before enqueue, and each callback path hides it again.
                    progressBar.setVisibility(View.VISIBLE);
                    // The request runs off the main thread. On Android, Retrofit delivers these
                    // callbacks on the main thread, which is why they can touch views and show
                    // toasts directly.
                    call.enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            // On a non-2xx reply the progress bar is hidden, a message is shown and
                            // the activity stays open.
                            if (response.isSuccessful()) {
                                Toast.makeText(CommentActivity.this, "ثبت نظر با موفقیت انجام شد", Toast.LENGTH_SHORT).show();
                                progressBar.setVisibility(View.GONE);
                                finish();

                            }
                            else {
                                progressBar.setVisibility(View.GONE);
                                Toast.makeText(CommentActivity.this, "ثبت نظر با خطا مواجه شد", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            // After a network failure only the bar is hidden, and the filled form
                            // stays open so the user can press send again.
                            progressBar.setVisibility(View.GONE);

                        }
                    });
                }
            }
        });
    }
}
