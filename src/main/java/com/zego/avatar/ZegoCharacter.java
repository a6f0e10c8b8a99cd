/*
 * Drives one avatar character, identified by a numeric role ID and a model path, by turning each
 * public call into a job for ZegoAvatarService.postAvatarJob instead of touching the avatar
 * component on the calling thread. Calls routed through tryRunJob are held in a list until
 * setAvatarComponent supplies the component, then flushed in call order. The other calls post at
 * once and check for the component only when the job runs. With no component, many setters fall
 * back to ZegoAvatarService.zmwAvatarPreset keyed by this role ID, or else report
 * AvatarComponentNotCreate through ZegoAvatarService.onError. Getters block the caller on a
 * CountDownLatch with a timeout until the job delivers a value.
 */
package com.zego.avatar;

import android.text.TextUtils;

import com.zego.avatar.bean.ZegoAvatarMakeupType;
import com.zego.avatar.bean.ZegoExpression;
import com.zego.avatar.bean.ZegoFaceExpression;
import com.zego.avatar.bean.ZegoVector3;
import com.zego.avatar.components.IZegoAvatarMakeupConfigListener;
import com.zego.avatar.components.IZegoAvatarMakeupUpdateListener;
import com.zego.avatar.components.IZegoAvatarPlayAnimationCompletedListener;
import com.zego.avatar.components.IZegoAvatarSetAttachmentCompletedListener;
import com.zego.avatar.components.IZegoAvatarSetDeformationCompletedListener;
import com.zego.avatar.components.IZegoAvatarSetPackageCompletedListener;
import com.zego.avatar.components.ZMWAvatarComponent;
import com.zego.avatar.components.ZMWGameObject;
import com.zego.core.ZALog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;

public class ZegoCharacter {
    private static final String TAG = "ZegoCharacter";
    /**
     * Set only when the constructor gets a non-empty model path; otherwise it stays null, and null
     * is then passed as the role ID to every preset call.
     */
    private String mRoleID;
    private String mModelPath;
    private ZMWAvatarComponent mAvatarComponent;
    /**
     * Shared across instances and pre-incremented, so the first character built gets role ID "1"
     * and the second "2". The counter never goes down, so IDs are not reused after destory.
     */
    private static int sCharacterRoleIDIndex;
    /**
     * Only stored and returned by the game object accessors; no job in this class reads it.
     */
    private ZMWGameObject gameObject;

    /**
     * Holds jobs submitted through tryRunJob before initialization, in submission order.
     * setAvatarComponent empties it once, and it is not refilled afterwards because mIsInit never
     * returns to false.
     */
    private CopyOnWriteArrayList<Runnable> mCacheJobs = new CopyOnWriteArrayList<>();
    /**
     * Flips to true once, in setAvatarComponent. releaseComponent and destory leave it true, so
     * jobs submitted after a release are posted straight away and find a null component.
     */
    private volatile boolean mIsInit = false;

    /**
     * An empty or null path logs an error and leaves both mModelPath and mRoleID null, without
     * consuming a role index.
     */
    public ZegoCharacter(String modelPath) {
        if (TextUtils.isEmpty(modelPath)) {
            ZALog.e(TAG, "create character modelPath is error.");
            return;
        }
        mModelPath = modelPath;
        mRoleID = String.valueOf(++sCharacterRoleIDIndex);
        ZALog.i(TAG, "createCharacter roleID: " + mRoleID + "  modelpath: " + modelPath);
    }

    // Jobs are cached until the avatar component has been set, then posted.
    private void tryRunJob(Runnable job) {
        synchronized (this) {
            if (!mIsInit) {
                mCacheJobs.add(job);
            } else {
                ZegoAvatarService.postAvatarJob(job);
            }
        }
    }

    public void setAvatarComponent(ZMWAvatarComponent component) {
        ZALog.i(TAG, "init ZMWAvatarComponent roleID is: " + mRoleID);
        // The field is written before the flush below, so the flushed jobs, which read
        // mAvatarComponent only when they run, see this component rather than null. Calling this
        // again replaces the component without destroying the previous one.
        mAvatarComponent = component;
        synchronized (this) {
            // The flag is set under the lock, so any tryRunJob call that gets the lock after
            // the flush sees true and posts directly instead of adding to a list that has already been
            // cleared, and none can be posted ahead of the cached jobs.
            mIsInit = true;
            // Jobs are posted in insertion order; for example, a setExpression queued before
            // setMakeupUpdateListener reaches the job queue first.
            for (Runnable runnable : mCacheJobs) {
                ZegoAvatarService.postAvatarJob(runnable);
            }
            // Emptying the list after posting means a second setAvatarComponent call does not post
            // the same jobs again.
            mCacheJobs.clear();
        }
    }

    /**
     * Drops the reference without calling destory on the component, unlike destory below. Jobs
     * already queued that run afterwards see null and take their preset, error or no-op branch.
     */
    public void releaseComponent() {
        mAvatarComponent = null;
    }

    /**
     * The null check means only the first call destroys the component; later calls do nothing.
     */
    public void destory() {
        if (mAvatarComponent != null) {
            mAvatarComponent.destory();
            mAvatarComponent = null;
        }
    }

    public String getRoleID() {
        return mRoleID;
    }

    /**
     * A null expression is ignored without logging. Otherwise the job is cached until
     * setAvatarComponent, and because the lambda keeps the expression object, its fields are read
     * when the job runs, not when this method is called.
     */
    public void setExpression(ZegoExpression expression) {
        if (expression != null) {
            tryRunJob(() -> {
                if (mAvatarComponent != null) {
                    mAvatarComponent.setExpressions(expression.expressions, expression.angleX, expression.angleY, expression.angleZ);
                }
            });
        }
    }

    /**
     * Uses the same caching as setExpression; only the facePtr field is handed to the component.
     */
    public void setFace(ZegoFaceExpression expression) {
        if (expression != null) {
            tryRunJob(() -> {
                if (mAvatarComponent != null) {
                    mAvatarComponent.setFaceExpressions(expression.facePtr);
                }
            });
        }
    }

    /**
     * A zero pointer is rejected up front; any other value reaches the component unchanged when
     * the cached or posted job runs.
     */
    public void setPose(long ptr) {
        if (ptr != 0) {
            tryRunJob(() -> {
                if (mAvatarComponent != null) {
                    mAvatarComponent.setBodyPose(ptr);
                }
            });
        }
    }

    /**
     * Posted directly instead of through tryRunJob, so a call made before setAvatarComponent runs
     * without waiting and, with no component yet, goes to the preset under this role ID. Only when
     * both the component and the preset are missing is AvatarComponentNotCreate reported, and the
     * request is then lost.
     */
    public void setDeformation(String key) {
        ZALog.i(TAG, "setDeformation " + key + " roleID: " + mRoleID);
        ZegoAvatarService.postAvatarJob(() -> {
            if (mAvatarComponent != null) {
                ZALog.i(TAG, "roleID: " + mRoleID + " setDeformation: " + key);
                mAvatarComponent.setDeformation(key);
            } else if (ZegoAvatarService.zmwAvatarPreset != null) {
                ZALog.i(TAG, "roleID: " + mRoleID + " preset setDeformation: " + key);
                ZegoAvatarService.zmwAvatarPreset.setDeformation(mRoleID, key);
            }  else {
                ZegoAvatarErrorCode errorCode = ZegoAvatarErrorCode.AvatarComponentNotCreate;
                ZegoAvatarService.onError(errorCode.getErrorCode(), "setDeformation " + errorCode.getMsg());
            }
        });
    }

    /**
     * Blocks the caller for up to 3000 ms. Returns the component's value, "0" when the job found
     * no component or did not finish in time, and "" if the wait is interrupted. Before
     * setAvatarComponent the job sits in the cache, so the caller waits the full 3000 ms and gets
     * "0".
     */
    public String getDeformation() {
        CountDownLatch downLatch = new CountDownLatch(1);
        List<String> list = new ArrayList<>();
        try {
            ZALog.i(TAG, "getDeformation:" );
            tryRunJob(() -> {
                // Reading the field once means the null check and the call use the same reference,
                // even if releaseComponent clears the field between them.
                ZMWAvatarComponent component = mAvatarComponent;
                if (component != null) {
                    list.add(component.getDeformation());
                }
                // Counting down on the null path too lets the caller return right away instead of
                // waiting out the timeout.
                downLatch.countDown();
            });

            // await returns false when 3000 ms pass without a countDown; the method then continues
            // with whatever the list holds, normally nothing, and returns "0".
            boolean ret = downLatch.await(3000, TimeUnit.MILLISECONDS);
            if (!ret) {
                ZALog.e(TAG, "getDeformation timeout");
            }
            if (list.size() > 0) {
                ZALog.i(TAG, "getDeformation: def :" + list.get(0));
                return list.get(0);
            } else {
                return "0";
            }
        } catch (NumberFormatException | InterruptedException e) {
            if (e instanceof NumberFormatException) {
                ZALog.e(TAG, "getDeformation: error :" + e.getMessage());
            } else {
                e.printStackTrace();
                ZALog.e(TAG, "getDeformation: error :" + e.getMessage());
            }
        }
        return "";
    }

    /**
     * No preset fallback here: with no component the request is silently dropped.
     */
    public void enableBlow(boolean enable) {
        ZALog.i(TAG, "enableBlow " + enable);
        ZegoAvatarService.postAvatarJob(() -> {
            if (mAvatarComponent != null) {
                ZALog.i(TAG, "roleID: " + mRoleID + "enableBlow: " + enable);
                mAvatarComponent.enableBlow(enable);
            }
        });
    }

    /**
     * Like enableBlow, the request is dropped without an error when there is no component, and
     * nothing is logged inside the job.
     */
    public void enableHeadTracking(boolean enable) {
        ZALog.i(TAG, "enableHeadTracking " + enable);
        ZegoAvatarService.postAvatarJob(() -> {
            if (mAvatarComponent != null) {
                mAvatarComponent.enableHeadTracking(enable);
            }
        });
    }

    /**
     * The vector is captured by reference, so any change made to it before the job runs is what
     * the component receives.
     */
    public void setPosition(ZegoVector3 position) {
        ZALog.i(TAG, "setPosition " + mRoleID);
        ZegoAvatarService.postAvatarJob(() -> {
            if (null != mAvatarComponent) {
                mAvatarComponent.setPosition(position);
            }
        });
    }

    /**
     * Same as setPosition, but without any logging.
     */
    public void setRotation(ZegoVector3 rotation) {
        ZegoAvatarService.postAvatarJob(() -> {
            if (null != mAvatarComponent) {
                mAvatarComponent.setRotation(rotation);
            }
        });
    }

    public String getModelPath() {
        return mModelPath;
    }

    /**
     * Destroys a still-held component when the garbage collector finalizes this object. After
     * destory or releaseComponent the field is null and nothing more happens.
     */
    @Override
    public void finalize() throws Throwable {
        super.finalize();
        if (mAvatarComponent != null) {
            mAvatarComponent.destory();
        }
    }

    public ZMWGameObject getCharacterGameObject() {
        return gameObject;
    }

    /**
     * Stored as given, null included; nothing else in the class uses it.
     */
    public void setCharacterGameObject(ZMWGameObject gameObject) {
        this.gameObject = gameObject;
    }

    /**
     * Uses the same three-way dispatch as setDeformation. The preset branch passes a null
     * completion listener, so no completion is reported on that path.
     */
    public void setPackage(String packageID) {
        ZALog.i(TAG, "setPackage " + packageID + " roleID: " + mRoleID);
        ZegoAvatarService.postAvatarJob(() -> {
            if (mAvatarComponent != null) {
                ZALog.i(TAG, "roleID: " + mRoleID + " set package: " + packageID);
                mAvatarComponent.setPackage(packageID);
            } else if (ZegoAvatarService.zmwAvatarPreset != null) {
                ZALog.i(TAG, "roleID: " + mRoleID + " preset package: " + packageID);
                ZegoAvatarService.zmwAvatarPreset.setPackage(mRoleID, packageID, null);
            } else {
                ZegoAvatarErrorCode errorCode = ZegoAvatarErrorCode.AvatarComponentNotCreate;
                ZegoAvatarService.onError(errorCode.getErrorCode(), "setPackage " + errorCode.getMsg());
            }
        });
    }

    /**
     * Acts only when a component is present; there is no preset branch and no error report.
     */
    public void removePackageByID(String packageID) {
        ZALog.i(TAG, "removePackageByID " + packageID + " roleID: " + mRoleID);
        ZegoAvatarService.postAvatarJob(() -> {
            if (mAvatarComponent != null) {
                ZALog.i(TAG, "roleID: " + mRoleID + "removePackageByID: " + packageID);
                mAvatarComponent.removePackageByID(packageID);
            }
        });
    }

    /**
     * Follows the same component-only pattern as removePackageByID, keyed by makeup type instead
     * of an ID.
     */
    public void removePackage(ZegoAvatarMakeupType type) {
        ZALog.i(TAG, "removePackage " + type + " roleID: " + mRoleID);
        ZegoAvatarService.postAvatarJob(() -> {
            if (mAvatarComponent != null) {
                ZALog.i(TAG, "roleID: " + mRoleID + " removePackage: " + type.toString());
                mAvatarComponent.removePackage(type);
            }
        });
    }

    /**
     * Blocks up to 3000 ms and returns a list that is empty when there is no component, the JSON
     * cannot be parsed or the wait times out. Because it is a CopyOnWriteArrayList, the caller can
     * read it even while a job that ran past the timeout is still adding to it.
     */
    public List<String> getAllAttachment() {
        CountDownLatch downLatch = new CountDownLatch(1);
        List<String> list = new CopyOnWriteArrayList<>();
        try {
            ZALog.i(TAG, "getAllAttachment ");
            tryRunJob(() -> {
                ZMWAvatarComponent component = mAvatarComponent;
                if (component == null) {
                    downLatch.countDown();
                    return;
                }
                String allAttachment = component.getAllAttachment();
                try {
                    // The component's string is parsed as a JSON array of strings; for example,
                    // ["hat","glasses"] yields "hat" then "glasses". A string that is not a JSON
                    // array leaves the list empty and logs the error.
                    JSONArray array = new JSONArray(allAttachment);
                    for (int i = 0; i < array.length(); i++) {
                        list.add(array.getString(i));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ZALog.e(TAG, "getAllAttachment: error :" + e.getMessage());
                }
                // Counted down after parsing whether it succeeded or not, so a parse error does
                // not make the caller wait the full timeout.
                downLatch.countDown();
            });

            boolean ret = downLatch.await(3000, TimeUnit.MILLISECONDS);
            if (!ret) {
                ZALog.e(TAG, "getAllAttachment timeout");
            }
            // Every path, including the timeout, returns this same list object.
            return list;
        } catch (NumberFormatException | InterruptedException e) {
            if (e instanceof NumberFormatException) {
                ZALog.e(TAG, "getAllAttachment: error :" + e.getMessage());
            } else {
                e.printStackTrace();
                ZALog.e(TAG, "getAllAttachment: error :" + e.getMessage());
            }
        }
        return list;
    }

    /**
     * Uses the same three-way dispatch as setDeformation, passing both color strings unchanged to
     * the component or, keyed by role ID, to the preset.
     */
    public void setHairColor(String baseColorStr, String specularColorStr) {
        ZALog.i(TAG, "setHairColor startColor:" + baseColorStr + "endColor:" + specularColorStr);
        ZegoAvatarService.postAvatarJob(() -> {
            if (mAvatarComponent != null) {
                ZALog.i(TAG, "roleID: " + mRoleID + " set hair color: " + baseColorStr + "  " + specularColorStr);
                mAvatarComponent.setHairColor(baseColorStr, specularColorStr);
            } else if (ZegoAvatarService.zmwAvatarPreset != null) {
                ZALog.i(TAG, "roleID: " + mRoleID + " preset hair color: " + baseColorStr + "  " + specularColorStr);
                ZegoAvatarService.zmwAvatarPreset.setHairColor(mRoleID, baseColorStr, specularColorStr);
            } else {
                ZegoAvatarErrorCode errorCode = ZegoAvatarErrorCode.AvatarComponentNotCreate;
                ZegoAvatarService.onError(errorCode.getErrorCode(), "setHairColor " + errorCode.getMsg());
            }
        });
    }

    /**
     * Same dispatch, with a single lip color string.
     */
    public void setLipColor(String lipColorStr) {
        ZALog.i(TAG, "setLipColor: " + lipColorStr);
        ZegoAvatarService.postAvatarJob(() -> {
            if (mAvatarComponent != null) {
                ZALog.i(TAG, "roleID: " + mRoleID + " set lip color: " + lipColorStr);
                mAvatarComponent.setLipColor(lipColorStr);
            }  else if (ZegoAvatarService.zmwAvatarPreset != null) {
                ZALog.i(TAG, "roleID: " + mRoleID + " preset lip color: " + lipColorStr);
                ZegoAvatarService.zmwAvatarPreset.setLipColor(mRoleID, lipColorStr);
            } else {
                ZegoAvatarErrorCode errorCode = ZegoAvatarErrorCode.AvatarComponentNotCreate;
                ZegoAvatarService.onError(errorCode.getErrorCode(), "setLipColor " + errorCode.getMsg());
            }
        });
    }

    /**
     * Same dispatch, with a single skin color string.
     */
    public void setSkinColor(String skinColorStr) {
        ZALog.i(TAG, "setSkinColor " + skinColorStr);
        ZegoAvatarService.postAvatarJob(() -> {
            if (mAvatarComponent != null) {
                ZALog.i(TAG, "roleID: " + mRoleID + " set skin color: " + skinColorStr);
                mAvatarComponent.setSkinColor(skinColorStr);
            } else if (ZegoAvatarService.zmwAvatarPreset != null) {
                ZALog.i(TAG, "roleID: " + mRoleID + " preset skin color: " + skinColorStr);
                ZegoAvatarService.zmwAvatarPreset.setSkinColor(mRoleID, skinColorStr);
            } else {
                ZegoAvatarErrorCode errorCode = ZegoAvatarErrorCode.AvatarComponentNotCreate;
                ZegoAvatarService.onError(errorCode.getErrorCode(), "setSkinColor " + errorCode.getMsg());
            }
        });
    }

    /**
     * Component-only, with no preset branch and no error when the component is absent.
     */
    public void clearAttachment() {
        ZALog.i(TAG, "clearAttachment ");
        ZegoAvatarService.postAvatarJob(() -> {
            if (mAvatarComponent != null) {
                ZALog.i(TAG, "roleID: " + mRoleID + "clearAttachment");
                mAvatarComponent.clearAttachment();
            }
        });
    }

    /**
     * Component-only, like clearAttachment.
     */
    public void enableAnimation(boolean enable) {
        ZALog.i(TAG, "enableAnimation " + enable + " roleID: " + mRoleID);
        ZegoAvatarService.postAvatarJob(() -> {
            if (mAvatarComponent != null) {
                ZALog.i(TAG, "roleID: " + mRoleID + "enableAnimation: " + enable);
                mAvatarComponent.enableAnimation(enable);
            }
        });
    }

    /**
     * Delegates with a null listener, so no completion callback is delivered.
     */
    public void playAnimation(String animName) {
        playAnimation(animName, null);
    }

    public void playAnimation(String animName, IZegoAvatarPlayAnimationCompletedListener completedListener) {
        // An empty or null name returns before any job is posted, so the listener is never called
        // in that case.
        if (TextUtils.isEmpty(animName)) {
            ZALog.e(TAG, "playAnimation " + animName + " is null ");
            return;
        }
        ZALog.i(TAG, "playAnimation " + animName + " roleID: " + mRoleID);
        // The component is tried first, then the preset under this role ID, and both are given the
        // listener. In the error branch the listener is not invoked.
        ZegoAvatarService.postAvatarJob(() -> {
            if (mAvatarComponent != null) {
                ZALog.i(TAG, "roleID: " + mRoleID + " playAnimation: " + animName);
                mAvatarComponent.playAnimation(animName, completedListener);
            } else if (ZegoAvatarService.zmwAvatarPreset != null) {
                ZALog.i(TAG, "roleID: " + mRoleID + " preset playAnimation: " + animName);
                ZegoAvatarService.zmwAvatarPreset.playAnimation(mRoleID, animName, completedListener);
            } else {
                ZALog.e(TAG, "playAnimation error roleID: " + mRoleID);
                ZegoAvatarErrorCode errorCode = ZegoAvatarErrorCode.AvatarComponentNotCreate;
                ZegoAvatarService.onError(errorCode.getErrorCode(), "playAnimation " + errorCode.getMsg());
            }
        });
    }

    /**
     * Two-way dispatch: without a component it reports AvatarComponentNotCreate, and the preset is
     * never consulted.
     */
    public void removeAttachment(String xmlName) {
        ZALog.i(TAG, "removeAttachment " + xmlName + " roleID: " + mRoleID);
        ZegoAvatarService.postAvatarJob(() -> {
            if (mAvatarComponent != null) {
                ZALog.i(TAG, "roleID: " + mRoleID + "remove attachment: " + xmlName);
                mAvatarComponent.removeAttachment(xmlName);
            } else {
                ZegoAvatarErrorCode errorCode = ZegoAvatarErrorCode.AvatarComponentNotCreate;
                ZegoAvatarService.onError(errorCode.getErrorCode(), "removeAttachment " + errorCode.getMsg());
            }
        });
    }

    /**
     * Two-way dispatch like removeAttachment; on the error path the completion listener is not
     * called.
     */
    public void setAttachment(String xmlName, IZegoAvatarSetAttachmentCompletedListener completedListener) {
        ZALog.i(TAG, "setAttachment " + xmlName + " roleID: " + mRoleID);
        ZegoAvatarService.postAvatarJob(() -> {
            if (mAvatarComponent != null) {

                ZALog.i(TAG, "roleID: " + mRoleID + " set attachment: " + xmlName);
                mAvatarComponent.setAttachment(xmlName, completedListener);
            } else {
                ZegoAvatarErrorCode errorCode = ZegoAvatarErrorCode.AvatarComponentNotCreate;
                ZegoAvatarService.onError(errorCode.getErrorCode(), "setAttachment " + errorCode.getMsg());
            }
        });
    }

    /**
     * Like the one-argument setPackage, but the listener is forwarded on both the component and
     * the preset paths.
     */
    public void setPackage(String packageID, IZegoAvatarSetPackageCompletedListener completedListener) {
        ZALog.i(TAG, "setPackage2 " + packageID + " roleID: " + mRoleID);
        ZegoAvatarService.postAvatarJob(() -> {
            if (mAvatarComponent != null) {
                ZALog.i(TAG, "roleID: " + mRoleID + " set package: " + packageID);
                mAvatarComponent.setPackage(packageID, completedListener);
            } else if (ZegoAvatarService.zmwAvatarPreset != null) {
                ZALog.i(TAG, "roleID: " + mRoleID + " preset package: " + packageID);
                ZegoAvatarService.zmwAvatarPreset.setPackage(mRoleID, packageID, completedListener);
            } else {
                ZegoAvatarErrorCode errorCode = ZegoAvatarErrorCode.AvatarComponentNotCreate;
                ZegoAvatarService.onError(errorCode.getErrorCode(), "setMakeupConfig " + errorCode.getMsg());
            }
        });
    }

    /**
     * The preset branch calls the preset's setDeformation, which takes no listener, then reports 0
     * to the listener itself so the caller still gets a completion. The error branch does not call
     * the listener.
     */
    public void setDeformationAsync(String key, IZegoAvatarSetDeformationCompletedListener completedListener) {
        ZALog.i(TAG, "setDeformation " + key + " roleID: " + mRoleID);
        ZegoAvatarService.postAvatarJob(() -> {
            if (mAvatarComponent != null) {
                ZALog.i(TAG, "roleID: " + mRoleID + " setDeformation: " + key);
                mAvatarComponent.setDeformationAsync(key, completedListener);
            } else if (ZegoAvatarService.zmwAvatarPreset != null) {
                ZALog.i(TAG, "roleID: " + mRoleID + " preset setDeformation: " + key);
                ZegoAvatarService.zmwAvatarPreset.setDeformation(mRoleID, key);
                if (completedListener != null) {
                    completedListener.onCallBack(0);
                }
            } else {
                ZegoAvatarErrorCode errorCode = ZegoAvatarErrorCode.AvatarComponentNotCreate;
                ZegoAvatarService.onError(errorCode.getErrorCode(), "setDeformation " + errorCode.getMsg());
            }
        });
    }

    /**
     * Same three-way dispatch with the raw JSON string, without logging inside the job.
     */
    public void setMakeupConfig(String json) {
        ZALog.i(TAG, "setMakeupConfig = " + json);
        ZegoAvatarService.postAvatarJob(() -> {
            if (mAvatarComponent != null) {
                mAvatarComponent.setMakeupConfig(json);
            } else if (ZegoAvatarService.zmwAvatarPreset != null) {
                ZegoAvatarService.zmwAvatarPreset.setMakeupConfig(mRoleID, json);
            }  else {
                ZegoAvatarErrorCode errorCode = ZegoAvatarErrorCode.AvatarComponentNotCreate;
                ZegoAvatarService.onError(errorCode.getErrorCode(), "setMakeupConfig " + errorCode.getMsg());
            }
        });
    }

    /**
     * Goes through tryRunJob, so a listener registered before setAvatarComponent is kept and
     * registered once the component arrives. After releaseComponent the registration is silently
     * dropped.
     */
    public void setMakeupUpdateListener(IZegoAvatarMakeupUpdateListener listener) {
        tryRunJob(() -> {
            if (mAvatarComponent != null) {
                mAvatarComponent.registerAvatarMakeupUpdateListener(listener);
            }
        });
    }

    /**
     * Posted directly, not cached, so it does not wait for setAvatarComponent; with no component
     * it delivers null to the listener. The listener is called from inside the avatar job, not on
     * the thread that called this method.
     */
    private void getMakeupConfig(IZegoAvatarMakeupConfigListener listener) {
        ZALog.i(TAG, "getMakeupConfig");
        ZegoAvatarService.postAvatarJob(() -> {
            if (mAvatarComponent != null) {
                String config = mAvatarComponent.getMakeupConfig();
                if (listener != null) {
                    listener.callback(config);
                }
            } else {
                if (listener != null) {
                    listener.callback(null);
                }
            }
        });
    }

    /**
     * Waits at most 1500 ms, half the timeout of the other getters. Returns the component's
     * config, "" on timeout or interruption, and null when there is no component. In that case the
     * inner call delivers null, the list becomes [null], its size is 1, and list.get(0) returns
     * null.
     */
    public String getMakeupConfig() {
        CountDownLatch downLatch = new CountDownLatch(1);
        List<String> list = new ArrayList<>();
        getMakeupConfig(data -> {
            list.add(data);
            downLatch.countDown();
        });

        try {
            boolean ret = downLatch.await(1500, TimeUnit.MILLISECONDS);
            if (!ret) {
                ZALog.e(TAG, "getMakeupConfig timeout");
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Exactly one element is ever added, so the first entry is the whole result.
        if (list.size() > 0) {
            return list.get(0);
        } else {
            return "";
        }
    }

    /**
     * Like the listener overload of setPackage, with repel passed unchanged to both the component
     * and the preset.
     */
    public void setPackage(String assetID, boolean repel, IZegoAvatarSetPackageCompletedListener completedListener) {
        ZALog.i(TAG, "setPackage3 " + assetID + " roleID: " + mRoleID);
        ZegoAvatarService.postAvatarJob(() -> {
            if (mAvatarComponent != null) {
                ZALog.i(TAG, "roleID: " + mRoleID + " set package: " + assetID + " repel: " + repel);
                mAvatarComponent.setPackage(assetID, repel, completedListener);
            } else if (ZegoAvatarService.zmwAvatarPreset != null) {
                ZALog.i(TAG, "roleID: " + mRoleID + " preset package: " + assetID + " repel: " + repel);
                ZegoAvatarService.zmwAvatarPreset.setPackage(mRoleID, assetID, repel, completedListener);
            } else {
                ZegoAvatarErrorCode errorCode = ZegoAvatarErrorCode.AvatarComponentNotCreate;
                ZegoAvatarService.onError(errorCode.getErrorCode(), "setMakeupConfig " + errorCode.getMsg());
            }
        });
    }

    /**
     * Unlike the two-argument overload, the name is not checked for emptiness. All four values and
     * the listener go unchanged, in the same order, to the component or the preset.
     */
    public void playAnimation(String animName, boolean skip, float weight, boolean flag, IZegoAvatarPlayAnimationCompletedListener completedListener) {
        ZALog.i(TAG, "playAnimation " + animName + " roleID: " + mRoleID);
        ZegoAvatarService.postAvatarJob(() -> {
            if (mAvatarComponent != null) {
                ZALog.i(TAG, "roleID: " + mRoleID + " playAnimation: " + animName + " loop: " + skip + " speed: " + weight + " blend: " + flag);
                mAvatarComponent.playAnimation(animName, skip, weight, flag, completedListener);
            } else if (ZegoAvatarService.zmwAvatarPreset != null) {
                ZALog.i(TAG, "roleID: " + mRoleID + " preset playAnimation: " + animName + " loop: " + skip + " speed: " + weight + " blend: " + flag);
                ZegoAvatarService.zmwAvatarPreset.playAnimation(mRoleID, animName, skip, weight, flag, completedListener);
            } else {
                ZegoAvatarErrorCode errorCode = ZegoAvatarErrorCode.AvatarComponentNotCreate;
                ZegoAvatarService.onError(errorCode.getErrorCode(), "playAnimation " + errorCode.getMsg());
            }
        });
    }

    /**
     * Two-way dispatch like the other setAttachment: the component, or AvatarComponentNotCreate,
     * never the preset.
     */
    public void setAttachment(String assetID, String animID, IZegoAvatarSetAttachmentCompletedListener completedListener) {
        ZALog.i(TAG, "setAttachment " + assetID + " roleID: " + mRoleID + " roleAnimationPath: " + animID);
        ZegoAvatarService.postAvatarJob(() -> {
            if (mAvatarComponent != null) {
                ZALog.i(TAG, "roleID: " + mRoleID + " set attachment packagePath: " + assetID + "roleAnimationPath:" + animID);
                mAvatarComponent.setAttachment(assetID, animID, completedListener);
            } else {
                ZegoAvatarErrorCode errorCode = ZegoAvatarErrorCode.AvatarComponentNotCreate;
                ZegoAvatarService.onError(errorCode.getErrorCode(), "setAttachment " + errorCode.getMsg());
            }
        });
    }

    /**
     * Unlike setDeformation(String), this goes through tryRunJob, so before setAvatarComponent the
     * job waits in the cache. Its error branch is reached only when the job runs after
     * releaseComponent or destory, and there is no preset branch.
     */
    public void setDeformation(String key, float weight) {
        ZALog.i(TAG, "setDeformation key:" + key + " value:" + weight);
        tryRunJob(() -> {
            if (mAvatarComponent != null) {
                ZALog.i(TAG, "roleID: " + mRoleID + " setDeformation: " + key + "  " + weight);
                mAvatarComponent.setDeformation(key, weight);
            } else {
                ZALog.i(TAG, "roleID: " + mRoleID + " setDeformation error");
                ZegoAvatarErrorCode errorCode = ZegoAvatarErrorCode.AvatarComponentNotCreate;
                ZegoAvatarService.onError(errorCode.getErrorCode(), "setMakeupConfig " + errorCode.getMsg());
            }
        });
    }

    /**
     * Blocks up to 3000 ms and parses the component's string as a float, so "0.5" gives 0.5f. It
     * returns 0 for an empty key (the job is skipped), a missing component, a timeout, an
     * interrupted wait, or a string that fails Float.parseFloat.
     */
    public float getDeformation(String key) {
        CountDownLatch downLatch = new CountDownLatch(1);
        List<String> list = new ArrayList<>();
        try {
            if (!TextUtils.isEmpty(key)) {
                ZALog.i(TAG, "getDeformation: partKey :" + key);
                tryRunJob(() -> {
                    // Reads the field once, as in getDeformation(), so the check and the call use
                    // the same reference.
                    ZMWAvatarComponent component = mAvatarComponent;
                    if (component != null) {
                        list.add(component.getDeformation(key));
                    }
                    downLatch.countDown();
                });

                boolean ret = downLatch.await(3000, TimeUnit.MILLISECONDS);
                if (!ret) {
                    ZALog.e(TAG, "getDeformation timeout");
                }
                if (list.size() > 0) {
                    ZALog.i(TAG, "getDeformation: def :" + list.get(0));
                    return Float.parseFloat(list.get(0));
                } else {
                    return 0.f;
                }
            }
        } catch (NumberFormatException | InterruptedException e) {
            // Both caught exceptions end at the return of 0 below; only the interrupted case
            // prints the stack trace.
            if (e instanceof NumberFormatException) {
                ZALog.e(TAG, "getDeformation: error :" + e.getMessage());

            } else {
                e.printStackTrace();
                ZALog.e(TAG, "getDeformation: error :" + e.getMessage());
            }
        }
        return 0.f;
    }

}
