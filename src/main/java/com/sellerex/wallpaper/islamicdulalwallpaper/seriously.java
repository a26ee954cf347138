/*
 * Shows a gallery of bundled wallpaper thumbnails and previews the selected full image. The user
 * can set it as the system wallpaper, save it to Downloads or share it. Both ID lists are resolved
 * from string arrays at creation, and the selected gallery position is used as the index into the
 * full-size list. onCreate writes default ad settings from string resources into shared
 * preferences, and a one-time Firebase read then overwrites them, or publishes the defaults if the
 * remote node is empty. Those preference values gate InterstitialAdManager requests in onCreate,
 * onResume and the adapter. The pending flag blocks further ads and preview loads until onResume
 * clears it.
 */
package com.sellerex.wallpaper.islamicdulalwallpaper;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

public class seriously extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener {
	/**
	 * Drawable IDs of the thumbnails; the size of this list is the gallery's item count.
	 */
	private ArrayList<Integer> thumbIds;
	/**
	 * Drawable IDs of the full-size images, indexed by the selected gallery position for preview,
	 * set, save and share.
	 */
	private ArrayList<Integer> wallpaperIds;

	private Gallery gallery;
	private ImageView preview;
	/**
	 * Decode in flight for the preview; replaced on each selection and cleared by its own
	 * onPostExecute.
	 */
	private WallpaperLoader loader;
	/**
	 * Bitmap now in the preview; it is recycled when a newer decode replaces it.
	 */
	private Bitmap currentBitmap;
	
    /**
     * Counts adapter getView calls; when it reaches the stored "piyush" value an ad is attempted
     * and the count restarts at 0.
     */
    int counter = 0;
    SharedPreferences.Editor editor;
    SharedPreferences prefs;
    AppConfig config;
    /**
     * Set once an ad is shown; it stops further ads and new preview loads until onResume resets
     * it.
     */
    boolean pending;
    FirebaseDatabase database;
    /**
     * Drawn once per onCreate in 1..100 and compared with the "ambuj" threshold; with roll 73 and
     * threshold 50, 73 > 50 so "apoptosis" is forced to 0.
     */
    long randomRoll;
    /**
     * 1 means save and 2 means share; this records which action to run once storage permission is
     * granted.
     */
    int pendingAction;
    String unusedText;
    boolean stopped;
    /**
     * Name from the saturation array of the last saved wallpaper, used in the saved message.
     */
    String selectedName;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before the adapter is attached, because getCount reads thumbIds.
		initLists();

		setContentView(R.layout.creators);
		
		try {
            int versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
		
		gallery = findViewById(R.id.theology);
        gallery.setAdapter(new ImageAdapter(this));
        gallery.setOnItemSelectedListener(this);
        // With false, only the item where a fling stops fires onItemSelected, so a fast scroll
        // starts one decode instead of one per passed item.
        gallery.setCallbackDuringFling(false);

        findViewById(R.id.joanna).setOnClickListener(this);
        findViewById(R.id.legitimate).setOnClickListener(this);
        findViewById(R.id.broadly).setOnClickListener(this);

        preview = findViewById(R.id.devan);
        counter  = 0;
        
        prefs = getSharedPreferences(
                getString(R.string.nudity), Context.MODE_PRIVATE);
        
        /* firebase fetching */
        config = new AppConfig();
        //default settings, used until the remote configuration is fetched
        config.pillars = getString(R.string.opens);
        config.vsnet = getString(R.string.sarasija);
        
        // These resources go through Long.parseLong, so each must hold an integer or onCreate
        // throws NumberFormatException.
        config.ambuj = Long.parseLong(getString(R.string.montenegro));
        config.batting = Long.parseLong(getString(R.string.coaches));
        config.typical = Long.parseLong(getString(R.string.barnes));
        
        config.homepage = Long.parseLong(getString(R.string.bentley));
        config.quarry = Long.parseLong(getString(R.string.assistant));
        config.milwaukee = getString(R.string.theaters);
    
        config.woodward = getString(R.string.oath);   
        config.prithu = getString(R.string.required);
        config.patents = getString(R.string.sympathy);
        
        editor = prefs.edit();
        
        // The session counters below restart at 0 on every creation; "kriday" counts ads shown
        // against the "apoptosis" limit, "insulation" counts sets and "riviera" counts saves.
        editor.putLong("conflict", prefs.getLong("rashmil", 0) + 1);
        editor.putLong("kriday", 0);
        editor.putLong("ottoman", 0);
        editor.putLong("insulation", 0);
        editor.putLong("riviera", 0);
        editor.putLong("ladder",  0);
        
        // The config values are mirrored under preference keys, so the rest of the class reads
        // only prefs, not config.
        editor.putString("wuar", config.pillars);
        editor.putString("benjamin", config.vsnet);   
        
        editor.putLong("dies", config.ambuj);
        editor.putLong("apoptosis", config.batting);
        editor.putLong("piyush", config.typical);
        editor.putLong("sovereign", config.homepage );
        editor.putLong("stamped", config.quarry);
        
        editor.putString("siddhanta", config.milwaukee );
        editor.putString("tobago", config.woodward);
        editor.putString("friends", config.prithu);
        editor.putString("greg", config.patents);
               

        InterstitialAdManager.resetRequestCount();
        randomRoll = new Random().nextInt(100) + 1;
        
        if(randomRoll>config.ambuj) {
        	editor.putLong("apoptosis", 0);
        }
        // apply updates the in-memory preferences at once, so the getString and getLong reads just
        // below see these values.
        editor.apply();
        
        // An ad is requested only when today's count is under 5, the "benjamin" id is non-empty,
        // and "apoptosis" or "ottoman" is nonzero.
        if(InterstitialAdManager.todaysClickCount(seriously.this)<5) {
            if(!prefs.getString("benjamin", null).equals("")) {   
                if(prefs.getLong("apoptosis", 0)!=0 || prefs.getLong("ottoman", 0)!=0) {
                	InterstitialAdManager.setNetwork(prefs.getString("wuar", null));
                	InterstitialAdManager.requestAd(prefs.getString("benjamin", null), seriously.this);
                }
            }
        }

        // Any exception while setting up Firebase is turned into a toast instead of a crash.
        try {
			if (isPlayServicesAvailable(this)) {
				database = FirebaseDatabase.getInstance();   
	            // The node path is "VC" plus the same string used as the preferences name, and it
	            // is read once; the callback runs after onCreate returns.
	            database.getReference("VC" + getString(R.string.nudity)).addListenerForSingleValueEvent(new ValueEventListener() {

					@Override
					public void onDataChange(DataSnapshot dataSnapshot) {
						Log.e("ContentValues", "configuration is fetched");
						// The snapshot maps to null when the node holds nothing, which leads to
						// the else branch.
						AppConfig fetched = dataSnapshot.getValue(AppConfig.class);
	    	            if (fetched != null) {
	    	            	editor = prefs.edit();
	    	            	
	    	            	editor.putLong("rashmil", prefs.getLong("openCount", 0) + 1);
	    	        		editor.putLong("kriday", 0);
	    	        		// Unlike the defaults, "insulation", "riviera" and "ladder" keep their
	    	        		// values here.
	    	        		editor.putLong("ottoman", 0);
	    	        		 
	    	        		editor.putString("wuar", fetched.pillars);
	    	        		editor.putString("benjamin", fetched.vsnet);   
	    	        		           
	    	        		editor.putLong("dies", fetched.ambuj);
	    	        		editor.putLong("apoptosis", fetched.batting);
	    	        		editor.putLong("piyush", fetched.typical);
	    	        		editor.putLong("sovereign", fetched.homepage );
	    	        		editor.putLong("stamped", fetched.quarry);
	    	        		
	    	        		editor.putString("siddhanta", fetched.milwaukee );
	    	        		editor.putString("tobago", fetched.woodward);
	    	        		editor.putString("friends", fetched.prithu);
	    	        		
	    	        		editor.putString("greg", fetched.patents);
	    	        		
	    	        		// The same roll is judged against the remote threshold, and this time
	    	        		// "sovereign" is zeroed as well.
	    	        		if(randomRoll>fetched.ambuj) {
	    	                	editor.putLong("apoptosis", 0);
	    	                	editor.putLong("sovereign", 0);
	    	                }
	    	        		
	    	        		editor.apply();
	    	        		
	    	        		if(InterstitialAdManager.todaysClickCount(seriously.this)<5) {
		    	                if(!prefs.getString("benjamin", null).equals("")) {   
		    	                    // Only "apoptosis" is tested, since "ottoman" was just written
		    	                    // as 0.
		    	                    if(prefs.getLong("apoptosis", 0)!=0) {
		    	                    	InterstitialAdManager.setNetwork(prefs.getString("wuar", null));
		    	                    	InterstitialAdManager.requestAd(prefs.getString("benjamin", null), seriously.this);
		    	                    }
		    	                }
	    	        		}
	    	            } else {   
	    	            	// no remote configuration yet: publish the defaults
	    	            	// Publishing the locally built defaults fills the empty node for later
	    	            	// fetches.
	    	            	database.getReference("VC" + getString(R.string.nudity)).setValue(config);
		    	                  
	    	            }
					}

					@Override
					public void onCancelled(DatabaseError databaseError) {
						// When the read fails, the defaults from onCreate stay in force.
						Toast.makeText(seriously.this, "clarinet", Toast.LENGTH_LONG).show();
					}
	            	
	            });
			} else {
				Toast.makeText(seriously.this, "phonephone", Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			Toast.makeText(seriously.this, "craftsman", Toast.LENGTH_LONG).show();
		}
		
	}

	 /**
	  * The result arrives in onRequestPermissionsResult, which ignores the code 101 and uses
	  * pendingAction instead.
	  */
	 private void requestStoragePermission() {
		    ActivityCompat.requestPermissions(this,new String[]{
		            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
	 }
	 
	    public boolean hasStoragePermission() {
	        // Only the write permission is checked.
	        return ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED;
     }
	
	/**
	 * Lets WallpaperLoader swap the activity's bitmap.
	 */
	static void setCurrentBitmap(seriously activity, Bitmap bitmap) {
        activity.currentBitmap = bitmap;
    }
	
	/**
	 * Items and IDs are just positions; the images come from thumbIds.
	 */
	private class ImageAdapter extends BaseAdapter {
		seriously activity;
        
        private LayoutInflater inflater;
        
        ImageAdapter(seriously activity) {
            this.activity = activity;
            inflater = activity.getLayoutInflater();
        }

		@Override
		public int getCount() {
            return activity.thumbIds.size();                
		}

		@Override
		public Object getItem(int position) {
            return position;
		}

		@Override
		public long getItemId(int position) {
            return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imgView;
            // This increments the enclosing activity's counter, which is the same instance that
            // activity refers to.
            counter++;
         
            // With "piyush" = 6, every sixth getView call tries an ad; with 0 the count is at
            // least 1 after the increment, so it never matches.
            if(activity.counter==prefs.getLong("piyush", 0)) {   
                activity.tryAutoWallpaper();
                activity.counter = 0;
            }
            
            // Recycled views are reused; only a null convertView inflates a new one.
            if (convertView == null) {
                imgView = (ImageView) inflater.inflate(R.layout.suburb, parent, false);
            } else {
                imgView = (ImageView) convertView;
            }

            int thumbnailResId = activity.thumbIds.get(position);
            imgView.setImageResource(thumbnailResId);
            Drawable thumbnailImage = imgView.getDrawable();

            // A null drawable means the resource failed to decode; it is only logged.
            if (thumbnailImage != null) {
            	thumbnailImage.setDither(true);
                
            } else {
                Log.e("danvir System",String.format(
                    "frost decoding thumbnail resId=%d for wallpaper #%d",
                    thumbnailResId, position));
            }

            return imgView;
		}
		
		
	}
    
	private void setWallpaperAt(int index) {
        // Try-with-resources closes the stream; on IOException nothing is reported to the user and
        // onWallpaperSet is skipped.
        try (InputStream wallpaper = getResources().openRawResource(wallpaperIds.get(index))) {
        	setWallpaper(wallpaper);
        	setResult(RESULT_OK);
        	onWallpaperSet();
        } catch (IOException e) {
        	Log.e("danvir System","lasted to set wallpaper: " + e);
        }
    }

    /**
     * For example, with "kriday" 0 and "apoptosis" 2, ads show until "kriday" reaches 2; a nonzero
     * "ottoman" bypasses that limit. "congress" must be below 1, an ad must be loaded, and pending
     * must be false.
     */
    private void tryAutoWallpaper() {
       if (
    		   ( (prefs.getLong("kriday", 0) < prefs.getLong("apoptosis", 0) ) || (prefs.getLong("ottoman", 0) != 0) ) && 
    		   (prefs.getLong("congress", 0) < 1) && 
    		   (InterstitialAdManager.isAdLoaded()) && 
    		   InterstitialAdManager.todaysClickCount(seriously.this)<5 && 
    		   !pending) {   
    	   
    	   // The first comma-separated field of "greg" is parsed as a long; an empty or
    	   // non-numeric field throws NumberFormatException.
    	   InterstitialAdManager.showAd(Long.parseLong(prefs.getString("greg","").split(",")[0]));
    	   editor = prefs.edit();
    	   
    	   editor.putLong("kriday", (prefs.getLong("kriday", 0) + 1));
           editor.putLong("gandhi", (prefs.getLong("cosmos", 0) + 1));
    	   
    	   editor.apply();
    	   // Blocks more ads and preview loads until onResume.
    	   pending = true;	   
       }
    }

	/**
	 * Names that don't resolve (identifier 0) are skipped, so a list can be shorter than its
	 * array.
	 */
	private void loadDrawableIds(Resources res, String packageName,
            int wallArrayId, int thumbArrayId) {

        String[] wallpaperNames = res.getStringArray(wallArrayId);
        for (String name : wallpaperNames) {
            int identifier = res.getIdentifier(name, "drawable", packageName);
            if (identifier != 0) {
                wallpaperIds.add(identifier);
            }
        }

        String[] thumbnailNames = res.getStringArray(thumbArrayId);
        for (String name : thumbnailNames) {
            int identifier = res.getIdentifier(name, "drawable", packageName);
            if (identifier != 0) {
                thumbIds.add(identifier);
            }
        }
    }

	private void initLists() {
        thumbIds = new ArrayList<>(24);
        wallpaperIds = new ArrayList<>(24);

        Resources res = getResources();
        String packageName = getApplication().getPackageName();
        
        // saturation supplies the full-size images and expression the thumbnails.
        loadDrawableIds(res, packageName, R.array.saturation, R.array.expression);
	}
	
	/**
	 * Stores the message under "palanikumar" and bumps the counters, then opens dwaipayan.
	 */
	public void onWallpaperSet() {
		editor = prefs.edit();
		editor.putString("palanikumar", "Your wallpaper is set successfully.");  
		editor.putLong("insulation", prefs.getLong("insulation", 0) + 1);
		editor.putLong("slovenia", prefs.getLong("slovenia", 0) + 1); 
		editor.apply();
		startActivity(new Intent(this, dwaipayan.class));
	}
	
	public void onWallpaperSaved() {
		editor = prefs.edit();
		// With newbies "X" and name "moon", the message reads Download/X_moon.jpg, matching the
		// path built in saveWallpaperToDownloads.
		editor.putString("palanikumar", "Your wallpaper is downloaded as Download/" + getString(R.string.newbies) +  "_"+ selectedName + ".jpg");  
		editor.putLong("riviera", prefs.getLong("riviera", 0) + 1);
		editor.putLong("swept", prefs.getLong("swept", 0) + 1);   
		editor.apply();
		startActivity(new Intent(this, dwaipayan.class));
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
        if (id == R.id.joanna) {
            setWallpaperAt(gallery.getSelectedItemPosition());
        } else if (id == R.id.legitimate) {
        	// From Android M, storage access needs a runtime grant; below it the action runs
        	// directly.
        	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
	        	if(hasStoragePermission()) {   
	            	if (saveWallpaperToDownloads(gallery.getSelectedItemPosition()))
	            		onWallpaperSaved();
	        	}  else {
	        		// Remembered so the permission callback can replay the save.
	        		pendingAction = 1;
	        		requestStoragePermission();
	            }
        	} else {
        		if (saveWallpaperToDownloads(gallery.getSelectedItemPosition()))
            		onWallpaperSaved();
        	}
        } else if (id == R.id.broadly) {
        	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
	        	if(hasStoragePermission()) {
	        		shareWallpaper(gallery.getSelectedItemPosition());
	        	} else {
	        		pendingAction = 2;
	        		requestStoragePermission();
	            }
	        } else {
	        	shareWallpaper(gallery.getSelectedItemPosition());
	        }
        }
	}
	
	/**
	 * Decodes the image and writes it as PNG to cache/images/image.png, overwriting it each time,
	 * then shares it through a FileProvider URI. An IOException is only logged, and the share is
	 * still attempted.
	 */
	private void shareWallpaper(int position) { 
        InputStream wallpaper = getResources().openRawResource(wallpaperIds.get(position));
        Bitmap bm = BitmapFactory.decodeStream(wallpaper);
		
		try {
		    wallpaper.close();
		    File file = new File(this.getCacheDir(), "images");
		    file.mkdirs();
		    FileOutputStream fOut = new FileOutputStream(file + "/image" + ".png");
	
		    bm.compress(Bitmap.CompressFormat.PNG, 100, fOut);
		    fOut.close();
		} catch (IOException e) {
		    e.printStackTrace();
		}
		
		File imagePath = new File(this.getCacheDir(), "images");
        // The authority must match a FileProvider declared for this package.
        Uri uri = FileProvider.getUriForFile(this, "com.sellerex.wallpaper.islamicdulalwallpaper",new File(imagePath, "image" + ".png"));

        if (uri != null) {
        	Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The MIME type is resolved by the provider from the file.
            sendIntent.setDataAndType(uri, this.getContentResolver().getType(uri));
            sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
            this.startActivity(Intent.createChooser(sendIntent, "Choose an app"));
        }
      }

	@Override
	protected void onDestroy() {
		// The ad is released before the loader is cancelled.
		InterstitialAdManager.destroyAd();
		super.onDestroy();
        if (loader != null && loader.getStatus() != AsyncTask.Status.FINISHED) {
            loader.cancel(true);
            loader = null;
        }
	}

	/**
	 * Decodes the selected full image as ARGB_8888 off the main thread; an OutOfMemoryError yields
	 * null, which onPostExecute ignores.
	 */
	class WallpaperLoader extends AsyncTask<Integer, Void, Bitmap> {
        BitmapFactory.Options options;
        seriously activity;

        WallpaperLoader(seriously activity) {
            this.activity = activity;
            options = new BitmapFactory.Options();
            options.inDither = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        /**
         * requestCancelDecode aborts a decode already running, and cancel(true) marks the task
         * cancelled.
         */
        void cancel() {
            options.requestCancelDecode();
            super.cancel(true);
        }

        @Override
        protected Bitmap doInBackground(Integer... params) {
            if (isCancelled()) return null;
            try {
                return BitmapFactory.decodeResource(activity.getResources(),
                        activity.wallpaperIds.get(params[0]), options);
            } catch (OutOfMemoryError e) {
                return null;
            }
        }

		@Override
		protected void onPostExecute(Bitmap b) {
            if (b == null)return;

            // mCancel is set by requestCancelDecode; a bitmap that finishes anyway is recycled
            // rather than shown.
            if (isCancelled() || options.mCancel) {
                b.recycle();
                return;
            }

            // The old bitmap is recycled before the new one replaces it, so only one full image is
            // held.
            if (activity.currentBitmap != null) {
                activity.currentBitmap.recycle();
            }

            ImageView view = activity.preview;
            view.setImageBitmap(b);
            setCurrentBitmap(activity, b);

            Drawable drawable = view.getDrawable();
            drawable.setFilterBitmap(true);
            drawable.setDither(true);

            view.postInvalidate();
            // Clearing loader means onItemSelected and onDestroy won't try to cancel a finished
            // task.
            setLoader(activity, null);
		}
	}

	static void setLoader(seriously activity, WallpaperLoader loader) {
        activity.loader = loader;
    }

	@Override
	public void onItemSelected(AdapterView parent, View v, int position, long id) {
        // A still-running decode for the previous selection is cancelled first.
        if (loader != null && loader.getStatus() != AsyncTask.Status.FINISHED) {
            loader.cancel();
        }
        // While pending, selection changes don't load a preview.
        if(!pending) {
        	loader = (WallpaperLoader) new WallpaperLoader(this).execute(position);
        }
    }
	
	@Override
    public void onNothingSelected(AdapterView parent) {
    }
	
	@Override
    protected void onResume() {
    
    	super.onResume();
        // Coming back to the activity clears pending, re-enabling ads and previews.
        stopped = false;
        pending = false;
        

        // Same gating as in onCreate.
        if(InterstitialAdManager.todaysClickCount(seriously.this)<5) {
            if(!prefs.getString("benjamin", null).equals("")) {   
                    if((prefs.getLong("apoptosis", 0)!=0) || (prefs.getLong("ottoman", 0)!=0)) {
                		InterstitialAdManager.setNetwork(prefs.getString("wuar", null));
                		InterstitialAdManager.requestAd(prefs.getString("benjamin", null), seriously.this);
                }
            }
        }
        
    }
	
	@Override 
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// The result arrays are empty when the request is cancelled, and index 0 is the first
		// requested permission, write storage.
		if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            //run the action that was waiting for the permission
            
            if (pendingAction == 1) {
            	if (saveWallpaperToDownloads(gallery.getSelectedItemPosition()))
            		onWallpaperSaved();
            }
            
            if (pendingAction == 2) {
            	shareWallpaper(gallery.getSelectedItemPosition());
            }
        }
	}
	
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
    	
    	// Results are forwarded to the ad manager.
    	InterstitialAdManager.onActivityResult(requestCode, resultCode, imageReturnedIntent);
    	
    } 
    
    /**
     * Resolves the name at this position from the saturation array, looks up its drawable again
     * and copies the raw resource bytes unchanged; it returns true only if the copy succeeds.
     */
    private boolean saveWallpaperToDownloads(int position) {

        InputStream wallpaper = getResources().openRawResource(wallpaperIds.get(position));
        Bitmap bm = BitmapFactory.decodeStream(wallpaper);

        String[] strArray = getResources().getStringArray(R.array.saturation);
        selectedName = strArray[position]; 
        // storePath ends with the newbies string, and "_name.jpg" is appended, so the file sits
        // directly in Download as, for example, Download/X_moon.jpg.
        String storePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/"   + getString(R.string.newbies);
        String fName = storePath + "_"+ selectedName + ".jpg";
        File file = new File(fName);
        int resID = getResources().getIdentifier(selectedName, "drawable", getPackageName());

        InputStream in = getResources().openRawResource(resID);

        try {
            wallpaper.close();
            copyStream(in, file);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
    
    /**
     * Creates parent folders, then copies in 1 KB chunks until read returns -1 and closes both
     * streams. Finally it registers the file with MediaStore.
     */
    public void copyStream(InputStream input, File file) throws IOException {
        file.getParentFile().mkdirs();
        file.createNewFile();
        FileOutputStream output = new FileOutputStream(file);
        byte[] buffer = new byte[1024];
        int size;
        while ((size = input.read(buffer)) > 0) {

            output.write(buffer, 0, size);
        }
        input.close();
        output.close();
        // Without this insert, gallery apps would not list the new file.
        scanFile(file);
    }

    private void scanFile(File file) {

        // DATA holds the absolute path; DATE_TAKEN is set to now.
        ContentValues values = new ContentValues();

        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());

        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

    }

    /**
     * Returns true if the folder already exists or mkdirs creates it; a failure is logged and
     * returns false.
     */
    public static boolean ensureDirectory(String path) {
        boolean status = true;

        File file = new File(path);
        if (!file.exists()) {
            status = file.mkdirs();
        }

        if (!status) {
            Log.e("thrillers :: ", "shripati creating Image folder");
        }

        return status;
    }

	public boolean isPlayServicesAvailable(Context context) {
	    GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
	    int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(context);
	    // Any result other than SUCCESS, such as updating or missing services, counts as
	    // unavailable.
	    if (resultCode == ConnectionResult.SUCCESS) {
	        return true;
	    }
	    return false;
	}

}
