/*
 * Shows one of ten tips as a title and an HTML-formatted body, chosen by the "tipsno" intent
 * extra, and can read the body aloud through TextToSpeech. The speaking flag and the speaker icon
 * change together. A tap starts or stops reading, onDone resets both when a reading ends, and back
 * stops speech before finishing. The engine is created in onCreate and shut down in onDestroy.
 */
package com.ralmelix.diamondking.Activity;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.HtmlCompat;

import com.ralmelix.diamondking.R;

import java.util.Locale;

public class Details extends AppCompatActivity {
    public TextView titleView, bodyView;
    public ImageView speakIcon;
    public TextToSpeech speech;
    /**
     * True while a reading started from the icon is in progress, and it decides whether the next
     * tap stops speech or starts it.
     */
    public boolean speaking=false;

    @Override
    public void onBackPressed() {
        // Stopping speech first keeps the voice from carrying on after the screen closes, and
        // finish returns to the previous screen rather than starting a new one.
        speech.stop();
        speaking=false;
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);


        findViewById(R.id.backbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        titleView = findViewById(R.id.title);
        bodyView = findViewById(R.id.text_data);
        speakIcon = findViewById(R.id.speak_ll);
        // The engine binds asynchronously, so the UK locale is set in onInit once the status is
        // known, and setting it is skipped when the status is ERROR.
        speech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    speech.setLanguage(Locale.UK);
                }
            }
        });
        speech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
                // A reading that ends by itself shows the stopped state, so the next tap reads again.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The flag and icon change run on the main thread, where views must be
                        // changed, because runOnUiThread posts them there whatever thread the
                        // engine reports onDone from.
                        speaking=false;
                        speakIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_mute));
                    }
                });
            }

            @Override
            public void onError(String utteranceId) {
            }
        });
        speakIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // speaking flips on each tap, and the end of a reading resets it.
                if (speaking)
                {
                    // stop discards the current speech, so the next tap reads the whole body again
                    // from the start.
                    speech.stop();
                    speaking=false;
                    speakIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_mute));
                }
                else
                {
                    speaking=true;
                    // QUEUE_FLUSH drops anything still queued, and the utterance id "tip" is what
                    // lets the progress listener report onDone for this reading.
                    speech.speak(bodyView.getText().toString(), TextToSpeech.QUEUE_FLUSH, null, "tip");
                    speakIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_unmute));

                }
            }
        });


        // The extra is compared as a string, "1" through "10". Any other value matches no branch
        // and leaves both views as the layout set them.
        if(getIntent().getStringExtra("tipsno").equals("1"))
        {

            titleView.setText(getResources().getString(R.string.tips1));
            // FROM_HTML_MODE_LEGACY parses the resource's HTML markup into styled text. Each tip
            // number repeats this pattern, pairing string tipsN with tipsdetailsN.
            bodyView.setText(HtmlCompat.fromHtml(getResources().getString(R.string.tipsdetails1), HtmlCompat.FROM_HTML_MODE_LEGACY));
        }
        else if(getIntent().getStringExtra("tipsno").equals("2"))
        {
            titleView.setText(getResources().getString(R.string.tips2));
            bodyView.setText(HtmlCompat.fromHtml(getResources().getString(R.string.tipsdetails2), HtmlCompat.FROM_HTML_MODE_LEGACY));
        }
        else if(getIntent().getStringExtra("tipsno").equals("3"))
        {
            titleView.setText(getResources().getString(R.string.tips3));
            bodyView.setText(HtmlCompat.fromHtml(getResources().getString(R.string.tipsdetails3), HtmlCompat.FROM_HTML_MODE_LEGACY));
        }else if(getIntent().getStringExtra("tipsno").equals("4"))
        {
            titleView.setText(getResources().getString(R.string.tips4));
            bodyView.setText(HtmlCompat.fromHtml(getResources().getString(R.string.tipsdetails4), HtmlCompat.FROM_HTML_MODE_LEGACY));
        }else if(getIntent().getStringExtra("tipsno").equals("5"))
        {
            titleView.setText(getResources().getString(R.string.tips5));
            bodyView.setText(HtmlCompat.fromHtml(getResources().getString(R.string.tipsdetails5), HtmlCompat.FROM_HTML_MODE_LEGACY));
        }else if(getIntent().getStringExtra("tipsno").equals("6"))
        {
            titleView.setText(getResources().getString(R.string.tips6));
            bodyView.setText(HtmlCompat.fromHtml(getResources().getString(R.string.tipsdetails6), HtmlCompat.FROM_HTML_MODE_LEGACY));
        }else if(getIntent().getStringExtra("tipsno").equals("7"))
        {
            titleView.setText(getResources().getString(R.string.tips7));
            bodyView.setText(HtmlCompat.fromHtml(getResources().getString(R.string.tipsdetails7), HtmlCompat.FROM_HTML_MODE_LEGACY));
        }else if(getIntent().getStringExtra("tipsno").equals("8"))
        {
            titleView.setText(getResources().getString(R.string.tips8));
            bodyView.setText(HtmlCompat.fromHtml(getResources().getString(R.string.tipsdetails8), HtmlCompat.FROM_HTML_MODE_LEGACY));
        }else if(getIntent().getStringExtra("tipsno").equals("9"))
        {
            titleView.setText(getResources().getString(R.string.tips9));
            bodyView.setText(HtmlCompat.fromHtml(getResources().getString(R.string.tipsdetails9), HtmlCompat.FROM_HTML_MODE_LEGACY));
        }else if(getIntent().getStringExtra("tipsno").equals("10"))
        {
            titleView.setText(getResources().getString(R.string.tips10));
            bodyView.setText(HtmlCompat.fromHtml(getResources().getString(R.string.tipsdetails10), HtmlCompat.FROM_HTML_MODE_LEGACY));
        }
    }

    @Override
    public void onDestroy() {
        // shutdown releases the engine bound in onCreate, and the speech object cannot speak again
        // after it.
        speech.shutdown();
        super.onDestroy();
    }
}
