/*
 * Shows and edits the signed-in user's profile. On every resume it reads the stored user id from
 * the shared preferences and posts it to the details endpoint, then fills the form and avatar from
 * the JSON reply. The submit button copies the trimmed form text into the st_ fields and sends
 * them, with file1, as a multipart upload to the same endpoint. Tapping the avatar opens a
 * chooser; the camera or gallery result arrives in onActivityResult, which sets file1, so a new
 * image is only uploaded if a pick finished before submit. Both replies write some returned values
 * back into the shared preferences.
 */
package com.zalvenex;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.UploadProgressListener;
import com.bumptech.glide.Glide;
import com.zalvenex.Others.API;
import com.zalvenex.Others.AppsContants;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;

public class NyAccountActivity extends AppCompatActivity {
    ImageView iv_back;
    EditText edt_frst_name,edt_last_name,edt_email,edt_address,
            edt_city,edt_state,edt_pincode,edt_landmark,edt_gender;
    Button btn_submit;
    ProgressBar progress_bar;
    Spinner spinner_gender;
    //Image
    CircleImageView img_profile_male,img_profile;

    TextView txt_gender,edt_mobile;
    /**
     * Image sent as the "image" part by set_profile. It is assigned only in onActivityResult, by a
     * camera capture or a gallery pick, and keeps its last value between submits.
     */
    File file1;





    /**
     * Values read from the form when submit is tapped and sent by set_profile; gender_type comes
     * from the text of edt_gender, not from spinner_gender.
     */
    String st_frst_name = "",st_last_name = "",st_email = "",st_address = "",st_user_id="",st_mobile = "",st_landmark = "",st_city = "",st_state = "",st_pincode = "",gender_type = "";
    String st_type = "",st_gender = "";
    String st_first_name ="",st_user_last_name ="",st_user_mobile ="",st_User_email ="",st_user_address ="",st_user_city ="",st_user_state ="",st_user_pincode ="",st_user_landmark ="";
    String st_path = "",st_image = "";
    TextView txt_chnge;
    /**
     * Folder named "Uimage" under the external storage root; camera results are saved here under
     * timestamped names.
     */
    String fileName = "",
            fileActualPath = "",
            filepath = Environment.getExternalStorageDirectory() + File.separator + "Uimage" + File.separator;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ny_account);
        // The store is assigned to the shared static in AppsContants, which the response handlers
        // later edit. The user id falls back to an empty string when no "Userid" is stored.
        AppsContants.sharedpreferences =getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
        st_user_id = AppsContants.sharedpreferences.getString("Userid","");
        //Hide Action bar
        getSupportActionBar().hide();

        spinner_gender = findViewById(R.id.spinner_gender);
        edt_gender = findViewById(R.id.edt_gender);
        // st_path, st_gender and st_image still hold their empty initial values at this point.
        Log.e("ouhfuo",st_path);
        Log.e("ouhfuo",st_gender);
        Log.e("ouhfuo",st_image);

        txt_chnge = findViewById(R.id.txt_chnge);


        // The change link opens EnterPassword; returning from it triggers onResume and so a fresh
        // get_profile.
        txt_chnge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(NyAccountActivity.this,EnterPassword.class));
            }
        });

        //EditText
        edt_mobile = findViewById(R.id.edt_mobile);
        edt_landmark = findViewById(R.id.edt_landmark);
        edt_city = findViewById(R.id.edt_city);
        edt_state = findViewById(R.id.edt_state);
        edt_pincode = findViewById(R.id.edt_pincode);
        edt_frst_name =findViewById(R.id.edt_frst_name);
        edt_last_name =findViewById(R.id.edt_last_name);
        edt_email=findViewById(R.id.edt_email);
        edt_address = findViewById(R.id.edt_address);
        //Button
        btn_submit = findViewById(R.id.btn_submit);
        //CircleImageView
        img_profile_male = findViewById(R.id.img_profile_male);
        img_profile =findViewById(R.id.img_profile);
        //ImageView
        iv_back = findViewById(R.id.iv_back);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //ProgressBar
        progress_bar =findViewById(R.id.progress_bar);
        // Tapping the avatar opens the photo chooser; the picked or captured image is then shown
        // in this same view.
        img_profile_male.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImage();
            }
        });

        // img_profile is always set to the male drawable; the avatar that reflects uploads and
        // server images is img_profile_male.
        img_profile.setImageDrawable (getResources().getDrawable(R.drawable.male));

        // Reads every field at tap time and calls set_profile with no local checks, so blank
        // fields go out as empty strings.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                st_frst_name = edt_frst_name.getText().toString().trim();
                st_last_name = edt_last_name.getText().toString().trim();
                st_email = edt_email.getText().toString().trim();
                st_address = edt_address.getText().toString().trim();
                st_mobile = edt_mobile.getText().toString().trim();
                st_city = edt_city.getText().toString().trim();
                st_state = edt_state.getText().toString().trim();
                st_pincode = edt_pincode.getText().toString().trim();
                st_landmark = edt_landmark.getText().toString().trim();
                gender_type = edt_gender.getText().toString().trim();

                    set_profile();
            }
        });


    }

    /**
     * onResume runs after onCreate and again on each return, including from the camera or gallery
     * picker. get_profile then reloads the fields and avatar from the server, and a successful
     * reply replaces any text typed but not yet submitted.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AppsContants.sharedpreferences =getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
        st_user_id = AppsContants.sharedpreferences.getString("Userid","");
        img_profile.setImageDrawable (getResources().getDrawable(R.drawable.male));
        get_profile();
    }

    /**
     * Options are matched by their label text, so a label changed in the array must also be
     * changed in the matching equals check. Request code 1 means camera and 2 means gallery, as
     * routed in onActivityResult.
     */
    private void selectImage() {
        final CharSequence[] options = { "Take Photo", "Choose from Gallery","Cancel" };
        AlertDialog.Builder builder = new AlertDialog.Builder(NyAccountActivity.this);
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Take Photo")) {
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The name and path computed here are not attached to the camera intent;
                    // onActivityResult builds its own file name for the capture.
                    fileName = System.currentTimeMillis() + ".jpg";
                    File createDir = new File(filepath);
                    if (!createDir.exists()) {
                        // mkdir creates only the final folder, so it relies on the external
                        // storage root already existing.
                        createDir.mkdir();
                    }
                    File newfile = new File(filepath, fileName);
                    fileActualPath = newfile.getAbsolutePath();
                    startActivityForResult(cameraIntent, 1);
                } else if (options[item].equals("Choose from Gallery")) {
                    Intent pickPhoto = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(pickPhoto , 2);
                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }


    /**
     * Results other than RESULT_OK, such as a cancelled picker, are ignored and file1 keeps its
     * previous value.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        Uri selectedImage;
        Bitmap bitmap;
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);

        if (resultCode == RESULT_OK) {
            // 1: camera capture, 2: gallery pick
            if (requestCode == 1) {
                Uri selectedImageUri = imageReturnedIntent.getData();
                img_profile_male.setImageURI(selectedImageUri);
                getPath(selectedImageUri);
                // Without an output URI on the capture intent, the camera returns its picture as a
                // small bitmap in the "data" extra, and that bitmap is what gets saved and
                // uploaded.
                bitmap = (Bitmap) imageReturnedIntent.getExtras().get("data");
                // The name is "DriverImage" plus the current milliseconds, e.g. 12345 gives
                // DriverImage12345.jpg inside filepath.
                fileName = "DriverImage" + System.currentTimeMillis() + ".jpg";
                File createDir = new File(filepath);
                if (!createDir.exists()) {
                    createDir.mkdir();
                }
                File newfile = new File(filepath, fileName);
                file1 = new File(filepath, fileName);
                Log.e("phvich" +file1,"fghhghghghg");
                fileActualPath = newfile.getAbsolutePath();
                System.out.println("datatata********  Come " + bitmap);
                try {
                    // The bitmap is compressed to JPEG at quality 100 in memory and then written
                    // to newfile. file1 points to the same path, so set_profile uploads this JPEG.
                    FileOutputStream out = new FileOutputStream(newfile);
                    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, buffer);
                    out.write(buffer.toByteArray());
                    out.close();
                    int h = bitmap.getHeight();
                    int w = bitmap.getWidth();
                    img_profile_male.setImageBitmap(bitmap);
                    // Also inserts a copy of the bitmap into the device media store through
                    // getImageUri.
                    Uri uri = getImageUri(this, bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Exception" + e.getMessage(), "");
                }

            } else if (requestCode == 2) {
                // Resolves the picked content URI to a filesystem path through the MediaStore DATA
                // column. It returns early, leaving file1 unchanged, when the query gives no
                // cursor or the path is null.
                Uri selectedImage1 = imageReturnedIntent.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(selectedImage1, filePathColumn, null, null, null);
                if (cursor == null) {
                    return;
                }
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                String picturePath = cursor.getString(columnIndex);
                if (picturePath == null) {
                    cursor.close();
                    return;
                }
                file1 = new File(picturePath);
                Log.e("imageFile", ""+file1);
                cursor.close();
                // Decodes the whole file at full size for the preview.
                Bitmap mBitmap = BitmapFactory.decodeFile(picturePath);
                img_profile_male.setImageBitmap(mBitmap);

            }
        }
    }


    /**
     * Returns the DATA column of the first row. It returns the URI's own path when the query gives
     * no cursor, and null for a null URI. managedQuery ties the cursor to the activity lifecycle,
     * so it is not closed here.
     */
    private String getPath(Uri uri) {
        if( uri == null ) {
            return null;
        }
        String[] projection = { MediaStore.Images.Media.DATA };
        Cursor cursor = managedQuery(uri, projection, null, null, null);
        if( cursor != null ){
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        }
        return uri.getPath();
    }

    /**
     * insertImage adds the bitmap to the media store with the title "Title" and returns the new
     * row's content URI as a string, which is parsed into a Uri.
     */
    public static Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }





    //Update Profile
    private void set_profile() {
        // Uses the st_ fields filled by the submit handler and file1 from the last successful
        // pick.
        Log.e("jfhdaj",gender_type);
        Log.e("setewer",st_user_id);
        //Progress Start
        progress_bar.setVisibility(View.VISIBLE);
        // Multipart upload with the image part plus eleven text fields keyed user_id through
        // gender, sent at HIGH priority under the tag "uploadTest".
        AndroidNetworking.upload(API.BASEURL + API.update_details)
                .addMultipartFile("image",file1)
                .addMultipartParameter("user_id", st_user_id)
                .addMultipartParameter("first_name", st_frst_name)
                .addMultipartParameter("last_name", st_last_name)
                .addMultipartParameter("email", st_email)
                .addMultipartParameter("address", st_address)
                .addMultipartParameter("city", st_city)
                .addMultipartParameter("landmark", st_landmark)
                .addMultipartParameter("pin_code", st_pincode)
                .addMultipartParameter("state", st_state)
                .addMultipartParameter("mobile", st_mobile)
                .addMultipartParameter("gender", gender_type)
                .setTag("uploadTest")
                .setPriority(Priority.HIGH)
                .build()
                .setUploadProgressListener(new UploadProgressListener() {
                    // Upload progress is received but not shown; the bar stays indeterminate until
                    // a reply or an error.
                    @Override
                    public void onProgress(long bytesUploaded, long totalBytes) {
                        // do anything with progress
                    }
                })
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        progress_bar.setVisibility(View.GONE);
                        Log.e("data", response + "id");
                        try {

                            // Only a reply containing "result" is applied. getString throws if any
                            // of the listed keys is missing, which skips all preference and UI
                            // updates and falls into the catch. These locals shadow the fields of
                            // the same names, so the fields keep the values that were sent.
                            if (response.has("result")) {
                                String msg = response.getString("result");
                                String  st_id = response.getString("id"),
                                        st_first_name =  response.getString("first_name"),
                                        st_last_name = response.getString("last_name"),
                                        st_email = response.getString("email"),
                                        st_path = response.getString("path"),
                                        st_image = response.getString("image"),
                                        st_address = response.getString("address"),
                                        st_mobile = response.getString("mobile"),
                                        st_city = response.getString("city"),
                                        st_landmark = response.getString("landmark"),
                                        st_pincode = response.getString("pin_code"),
                                        st_state = response.getString("state"),
                                        st_gender = response.getString("gender");


                                // Stores nine returned values. commit writes synchronously before
                                // the UI is refilled.
                                SharedPreferences.Editor editor =AppsContants.sharedpreferences.edit();
                                editor.putString("UserPath", st_path);
                                editor.putString("UserImage", st_image);
                                editor.putString("Mobile", st_mobile);
                                editor.putString("Email", st_email);
                                editor.putString("UserCity",st_city);
                                editor.putString("UserAddress", st_address);
                                editor.putString("UserLandmark", st_landmark);
                                editor.putString("UserPincode", st_pincode);
                                editor.putString("UserState", st_state);
                                editor.commit();
                                edt_frst_name.setText(st_first_name);
                                edt_last_name.setText(st_last_name);
                                edt_email.setText(st_email);
                                edt_address.setText(st_address);
                                edt_city.setText(st_city);
                                edt_state.setText(st_state);
                                edt_pincode.setText(st_pincode);
                                edt_mobile.setText(st_mobile);
                                edt_landmark.setText(st_landmark);
                                edt_gender.setText(st_gender);
                                // The avatar URL is the two strings joined as they are, e.g. path
                                // "/uploads/" and image "a.jpg" give "/uploads/a.jpg".
                                Glide.with(NyAccountActivity.this).load(st_path + st_image).into(img_profile_male);
                                Toast.makeText(NyAccountActivity.this, "Successfully", Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {

                            // The bar was already hidden at the top of the handler; this only
                            // repeats that on a parse failure, and no toast is shown.
                            progress_bar.setVisibility(View.INVISIBLE);
                            Log.e("data", "onResponse: " + e.getMessage());
                            e.printStackTrace();
                        }

                    }

                    // On a network or server error the bar is hidden and a generic toast is shown;
                    // the form keeps whatever text it had.
                    @Override
                    public void onError(ANError error) {
                        // handle error
                        Log.e("data", "onResponse: " + error.getMessage());
                        progress_bar.setVisibility(View.GONE);
                        Toast.makeText(NyAccountActivity.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Sends only user_id, as a multipart request to the same update_details endpoint, and reads
     * the reply with the same key set as set_profile.
     */
    private void get_profile() {
        Log.e("jfhdaj",gender_type);
        //Progress Start
        progress_bar.setVisibility(View.VISIBLE);
        AndroidNetworking.upload(API.BASEURL + API.update_details)
                .addMultipartParameter("user_id", st_user_id)
                .setTag("uploadTest")
                .setPriority(Priority.HIGH)
                .build()
                .setUploadProgressListener(new UploadProgressListener() {
                    @Override
                    public void onProgress(long bytesUploaded, long totalBytes) {
                        // do anything with progress
                    }
                })
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        progress_bar.setVisibility(View.GONE);
                        Log.e("data", response + "id");
                        try {

                            if (response.has("result")) {
                                String msg = response.getString("result");
                                String  st_id = response.getString("id"),
                                        st_first_name =  response.getString("first_name"),
                                        st_last_name = response.getString("last_name"),
                                        st_email = response.getString("email"),
                                        st_path = response.getString("path"),
                                        st_image = response.getString("image"),
                                        st_address = response.getString("address"),
                                        st_mobile = response.getString("mobile"),
                                        st_city = response.getString("city"),
                                        st_landmark = response.getString("landmark"),
                                        st_pincode = response.getString("pin_code"),
                                        st_state = response.getString("state"),
                                        st_gender = response.getString("gender");


                                // Stores only four of the returned values; city, address,
                                // landmark, pincode and state are not written here, unlike in
                                // set_profile.
                                SharedPreferences.Editor editor =AppsContants.sharedpreferences.edit();
                                editor.putString("UserPath", st_path);
                                editor.putString("UserImage", st_image);
                                editor.putString("Mobile", st_mobile);
                                editor.putString("Email", st_email);
                                editor.commit();
                                edt_frst_name.setText(st_first_name);
                                edt_last_name.setText(st_last_name);
                                edt_email.setText(st_email);
                                edt_address.setText(st_address);
                                edt_city.setText(st_city);
                                edt_state.setText(st_state);
                                edt_pincode.setText(st_pincode);
                                edt_mobile.setText(st_mobile);
                                edt_landmark.setText(st_landmark);
                                edt_gender.setText(st_gender);
                                // An empty image name shows the bundled male drawable instead of
                                // loading the bare path.
                                if (st_image.equals("")){

                                    img_profile_male.setImageDrawable (getResources().getDrawable(R.drawable.male));
                                }else {
                                    Glide.with(NyAccountActivity.this).load(st_path + st_image).into(img_profile_male);

                                }

                            }

                        } catch (Exception e) {

                            progress_bar.setVisibility(View.INVISIBLE);
                            Log.e("data", "onResponse: " + e.getMessage());
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(ANError error) {
                        // handle error
                        Log.e("data", "onResponse: " + error.getMessage());
                        progress_bar.setVisibility(View.GONE);
                        Toast.makeText(NyAccountActivity.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
