/*
 * Loads a style-to-effect parameter map from the bundled JSON asset into static state once,
 * prepares a local effect directory and copies the bundled effect asset files into it. It then
 * serves AudioEffect lookups by style and EQ id. Call loadParamFromResource first: until params is
 * set, every extractParam call returns a default effect, and AudioEffect.MAEFILE_PATH is only
 * assigned there. Lookups never modify the map; extractParam hands out copies so callers can
 * change them freely.
 */
package com.telmezo.android.renvolix.media.audioeffect;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.Map;

public class AudioEffectParamController {

    /**
     * Static and shared by all callers. It stays null if opening or parsing the asset fails, so
     * the next load call retries the whole parse.
     */
    private static Map<Integer, SongStyleEffectParam> params = null;

    public static final String DES_KEY = "YOUR_DES_KEY";

    /**
     * Created eagerly, so getInstance always returns the same object.
     */
    private static final AudioEffectParamController instance = new AudioEffectParamController();

    private AudioEffectParamController() {

    }

    public static AudioEffectParamController getInstance() {
        return instance;
    }

    /**
     * 将效果参数文件从asset拷贝至本地。
     */
    public void loadParamFromResource(Context context) {

        // A null context or a finishing or destroyed Activity makes the whole load a no-op,
        // including directory setup and file copying.
        if (checkContext(context)) {
            return;
        }

        // Once parsed, later calls skip everything below, including the effect file copy.
        if (null != params) {
            return;
        }

        InputStream is = null;
        BufferedReader br = null;

        try {
            is = context.getAssets().open("effect_output.json");
            br = new BufferedReader(new InputStreamReader(is));
            StringBuilder sb = new StringBuilder();

            String line;
            try {
                // readLine strips line breaks, so the lines are joined directly; JSON does not
                // depend on whitespace between tokens, so the parse is unaffected.
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            String jsonStr = sb.toString();
            try {

                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic Map type at runtime, which
                // lets Gson turn the JSON object keys into Integer style ids.
                Type type = new TypeToken<Map<Integer, SongStyleEffectParam>>() {
                }.getType();

                params = gson.fromJson(jsonStr, type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
            // If the asset cannot be opened, params stays null but execution still continues to
            // the directory setup and copy below.
            e.printStackTrace();
        } finally {
            try {
                if (null != br) {
                    br.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // init mae file path.
        AudioEffect.MAEFILE_PATH = chooseProperCacheDir(context).getAbsolutePath()
                + File.separator + "effect";
        // The path is stored statically on AudioEffect, so it always reflects the directory chosen
        // by the most recent load.
        File dir = new File(AudioEffect.MAEFILE_PATH);
        if (!(dir.exists() && dir.isDirectory())) {
            dir.mkdirs();
        }

        // copy mae file from asset to local.
        String[] maeFiles = {
                "1001.mae", "1002.mae", "1003.mae", "1006.mae", "1010.mae"
        };
        for (String maeFile : maeFiles) {
            File file = new File(AudioEffect.MAEFILE_PATH, maeFile);
            // Files already present are never overwritten, so each file is copied only once unless
            // it is deleted.
            if (!file.exists()) {
                FileOutputStream fos = null;
                try {
                    is = context.getAssets().open(maeFile);
                    fos = new FileOutputStream(file);
                    byte[] buf = new byte[1024];
                    int len = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                    is.close();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    // A partly written file is removed so that the exists check lets a later call
                    // retry the copy.
                    file.delete();
                } finally {
                    try {
                        if (null != is) {
                            is.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        if (null != fos) {
                            fos.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }
        }
    }

    public AudioEffect extractParam(AudioEffectStyleEnum style, AudioEffectEQEnum sub) {
        // A tone shift of 0 means the three-argument overload never attaches a tone parameter.
        return extractParam(style, sub, 0);
    }

    /**
     * 直接返回已加载参数中的效果，不存在时返回null。
     */
    public AudioEffect extractTestParam(AudioEffectStyleEnum style, AudioEffectEQEnum sub) {
        // Unlike extractParam, this ignores the tone-support rule, never falls back to a default
        // and returns the looked-up object without wrapping it in a new AudioEffect.
        AudioEffect effect = null;
        if (params != null) {
            SongStyleEffectParam standardParam = params.get(style.getId());
            if (standardParam != null) {
                effect = standardParam.getSpecailEffectBySubId(sub.getId());
            }
        }
        return effect;
    }

    /**
     * 提取唱歌效果，并按需设置升降调参数。
     */
    public AudioEffect extractParam(AudioEffectStyleEnum style, AudioEffectEQEnum sub,
            int toneAdjust) {

        // The File cast selects the File overload instead of calling this method again.
        AudioEffect effect = extractParam(style, sub, (File) null);
        // For example, toneAdjust 2 builds a SOX parameter whose first enabled band gets -2 and
        // whose second enabled band gets +2. Styles without tone support, or a zero shift, keep
        // the effect as it was looked up.
        if (effect != null && isEffectSupportToneAdjust(style) && toneAdjust != 0) {
            SOXEqualizerParam soxEqParam = new SOXEqualizerParam(true, 450, 1.5f, -toneAdjust, true,
                    1600, 5.0f, toneAdjust, false, 450, 1.5f, 0.0f, false, 450, 1.5f, 0.0f, false,
                    0, 0f, false, 0, 0f);
            effect.setToneParam(soxEqParam);
        }
        return effect;
    }

    /**
     * 提取唱歌效果。
     * 如果效果EQ与style组合的曲线不存在，将返回默认值。
     */
    public AudioEffect extractParam(AudioEffectStyleEnum style, AudioEffectEQEnum sub, File file) {
        // This single style ignores the loaded params and sub and always wraps a fresh default
        // effect.
        if (style == AudioEffectStyleEnum.LENOVO_EFFECT) {
            return new LenovoAudioEffect(AudioEffect.buildDeafultAudioEffect());
        }
        // 不支持升降调的效果统一使用标准EQ
        if (!isEffectSupportToneAdjust(style)) {
            // For these styles, whatever sub was passed is replaced, so every EQ choice gives the
            // same curve.
            sub = AudioEffectEQEnum.LIVE_STANDARD;
        }
        if (params != null) {
            SongStyleEffectParam standardParam = params.get(style.getId());
            if (standardParam != null) {
                AudioEffect effect = standardParam.getSpecailEffectBySubId(sub.getId());
                if (effect != null) {
                    // The copy keeps caller changes, such as setToneParam, out of the shared map
                    // entry.
                    return new AudioEffect(effect);
                }
                // An unknown sub for a known style, an unknown style or unloaded params all end in
                // a fresh default effect.
                return AudioEffect.buildDeafultAudioEffect();
            }
        }
        return AudioEffect.buildDeafultAudioEffect();
    }

    /**
     * 描述接口：检查引用的Context是否已经是“废弃”的了
     *
     * @return true when context is illegal and should not be reference.
     */
    private boolean checkContext(Context context) {
        // A true result means the context must not be used.
        if (null == context) {
            return true;
        }
        if (context instanceof Activity) {
            Activity act = (Activity) context;
            if (act.isFinishing()) {
                return true;
            }

            if (act.isDestroyed()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 描述接口：找到适合的目录用于存放效果文件
     * <p>
     * 优先使用外部存储下的私有目录，不可用时使用应用内部目录。
     *
     * @return The proper cache dir.
     */
    private File chooseProperCacheDir(Context context) {
        File recordDir;
        // External storage is tried when it is mounted or built in. getExternalFilesDir can still
        // return null, and in that case internal files storage is used.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                !Environment.isExternalStorageRemovable()) {
            // 外部存储卡存在或固定外部存储存在
            recordDir = context.getExternalFilesDir(null);
            if (null != recordDir) {
                return recordDir;
            }
            recordDir = context.getFilesDir();
        } else {
            recordDir = context.getFilesDir();
        }
        return recordDir;
    }

    /*
     * 针对性方法
     * 判定是否支持升降调设置
     */
    public boolean isEffectSupportToneAdjust(AudioEffectStyleEnum style) {
        // Only the listed styles are excluded, so any style not named here, including new enum
        // values, is treated as supporting tone adjustment.
        return style != AudioEffectStyleEnum.BABY &&
                style != AudioEffectStyleEnum.CAT &&
                style != AudioEffectStyleEnum.DOG &&
                style != AudioEffectStyleEnum.GRAMOPHONE &&
                style != AudioEffectStyleEnum.LIVE_SIGNER &&
                style != AudioEffectStyleEnum.LIVE_PROFFESSION &&
                style != AudioEffectStyleEnum.LIVE_ORIGINAL &&
                style != AudioEffectStyleEnum.LIVE_MAGIC &&
                style != AudioEffectStyleEnum.LIVE_GOD &&
                style != AudioEffectStyleEnum.ROBOT &&
                style != AudioEffectStyleEnum.RECORDING_ACCOMPANY_PITCHSIFT &&
                style != AudioEffectStyleEnum.AUTORAP &&
                style != AudioEffectStyleEnum.CUSTOM &&
                style != AudioEffectStyleEnum.MINIONS &&
                style != AudioEffectStyleEnum.AUTOMIX &&
                style != AudioEffectStyleEnum.DOUBLER &&
                style != AudioEffectStyleEnum.IRS &&
                style != AudioEffectStyleEnum.SERI &&
                style != AudioEffectStyleEnum.MINY &&
                style != AudioEffectStyleEnum.GUF &&
                style != AudioEffectStyleEnum.SURROUND;
    }

}
