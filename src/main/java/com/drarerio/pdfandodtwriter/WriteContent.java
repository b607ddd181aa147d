/*
 * Lets the user type text into an editor and passes it to the SaveFile activity. A text watcher
 * copies the editor's full text into a shared StringBuilder on every change. The save button sends
 * that copy as the "TEXT" extra when the editor is not empty, and shows a toast otherwise.
 * onCreate also stores the running activity in a static field, which getInstance returns.
 */
package com.drarerio.pdfandodtwriter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

public class WriteContent extends Activity {
    File myExternalFile;
    StringBuilder stringBuilder;
    EditText etText;
    ImageButton ibSave;
    TextView tvCreateFile;
    /**
     * Set in onCreate and read by getInstance; it stays null until the first onCreate runs, and
     * afterwards points at the most recently created instance.
     */
    static WriteContent writeContent;
    Typeface tfFutura;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.write_content);

        tfFutura=Typeface.createFromAsset(getAssets(),"fonts/futura_std_book.otf");

        stringBuilder = new StringBuilder();

        etText = (EditText) findViewById(R.id.et_write);
        etText.setTypeface(tfFutura);
        ibSave = (ImageButton) findViewById(R.id.ib_save);

        tvCreateFile = (TextView) findViewById(R.id.tv_tb_create_file);
        tvCreateFile.setTypeface(tfFutura);
        writeContent = this;

        etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The three numbers after the space are joined as text with no separator, so
                // length 5, start 0, count 1 and after 2 log as "5 012".
                Log.e("Before Changed Text",s.length()+" "+start+count+after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("Changed Text",s.length()+" "+start+before+count);
                Log.e("Changed Text",before+" ");

                // keep a copy of the whole current text
                stringBuilder.delete(0,stringBuilder.length());
                stringBuilder.append(s);

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        ibSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CharSequence test=new CharSequence() {
                    @Override
                    public int length() {
                        return stringBuilder.length();
                    }

                    @Override
                    public char charAt(int index) {
                        return stringBuilder.charAt(index);
                    }

                    @Override
                    public CharSequence subSequence(int start, int end) {
                        return null;
                    }
                };
                Log.e("Character->",""+test);
                // The emptiness check reads the editor directly, while the text sent is the
                // watcher's copy; the two match because the watcher rewrites the copy after every
                // edit.
                if(!etText.getText().toString().equals("")){
                    Log.e("Found Text ->", stringBuilder.toString());
                    for(int i=0;i<stringBuilder.length();i++){

                    }
                    Intent intent=new Intent(getApplicationContext(),SaveFile.class);
                    intent.putExtra("TEXT",stringBuilder.toString());
                    startActivity(intent);
                }else {
                    Toast.makeText(WriteContent.this,"Can't Save Blank File",Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Returns the activity last stored by onCreate, or null if none has been created yet.
     */
    public static WriteContent getInstance(){
        return writeContent;
    }
}
