/*
 * Turns a complication icon drawable into scaled bitmaps for several display modes and caches each
 * until it must be rebuilt. Each getter rebuilds its variant when its cache is null, when the
 * requested big-icon flag differs from the one saved at its last build, or when
 * shouldRecalculation is true. The normal, inverse and ambient-light variants draw one shared
 * drawable, so the tinting builds leave a tint that getBitmap clears first. The ambient variant is
 * a grayscale copy of the normal one, and both have circle-clipped companions. setDrawable drops
 * every cache, setBurnInDrawable only the burn-in one.
 */
package bribevan.android.watchface.shared.model;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.VectorDrawable;
import android.util.Log;

import bribevan.android.watchface.shared.util.Util;

public class ComplicationBitmapItem {
    private Drawable drawable;
    /**
     * Separate source for the burn-in variant; unlike the shared drawable it is never tinted here.
     */
    private Drawable drawableBurnIn;
    private Bitmap bitmap = null;
    private Bitmap bAmbientLight = null;
    private Bitmap bInverse = null;
    private Bitmap bAmbient = null;
    private Bitmap bBurnIn = null;
    private Bitmap bCircle = null;
    private Bitmap bAmbientCircle = null;
    /**
     * Tint applied to the shared drawable when the inverse variant is built; set it before that
     * build, since changing it does not clear bInverse.
     */
    int inverseColor;
    /**
     * Each flag records the isBigIcon value of the last build of one variant; a getter rebuilds
     * when the requested value differs.
     */
    boolean isSavedBigIcon = false;
    boolean isSavedBigIconAmbient = false;
    boolean isSavedBigIconInverse = false;
    boolean isSavedBigIconAmbientLight = false;
    boolean isSavedBigIconBurnIn = false;
    boolean isSavedBigCircle = false;
    boolean isSavedBigCircleAmbient = false;

    public void setDrawable(Drawable inDrawable) {
        drawable = inDrawable;
        resetBitmap();
    }

    public void setInverseColor(int color) {
        inverseColor = color;
    }

    public void setBurnInDrawable(Drawable inDrawableBurnIn) {
        drawableBurnIn = inDrawableBurnIn;
        resetBitmapBurnIn();
    }

    /**
     * Drops every cached bitmap so each getter rebuilds from the current drawable on its next
     * call; the big-icon flags are kept.
     */
    public void resetBitmap() {
        bitmap = null;
        bAmbientLight = null;
        bInverse = null;
        bAmbient = null;
        bBurnIn = null;
        bCircle = null;
        bAmbientCircle = null;
    }

    public void resetBitmapBurnIn() {
        bBurnIn = null;
    }

    /**
     * Forces getBitmap to rebuild with shouldRecalculation true, which refreshes bCircle as a side
     * effect; its own flag is tracked apart from the one getBitmap keeps.
     */
    public Bitmap getBitmapCircle(float width,
                                  boolean isBigIcon,
                                  boolean shouldRecalculation) {
        boolean isChanged = (isBigIcon && !isSavedBigCircle)
                                || (!isBigIcon && isSavedBigCircle);
        if (bCircle == null || isChanged
                || shouldRecalculation) {
            getBitmap(width,
                    isBigIcon,
                    true);
            isSavedBigCircle = isBigIcon;
        }
        return bCircle;
    }

    /**
     * Same pattern for the ambient circle: a forced getAmbientBitmap call refreshes
     * bAmbientCircle.
     */
    public Bitmap getBitmapAmbientCircle(float width,
                                  boolean isBigIcon,
                                  boolean shouldRecalculation) {
        boolean isChanged = (isBigIcon && !isSavedBigCircleAmbient)
                || (!isBigIcon && isSavedBigCircleAmbient);
        if (bAmbientCircle == null || isChanged
                || shouldRecalculation) {
            getAmbientBitmap(width,
                    isBigIcon,
                    true);
            isSavedBigCircleAmbient = isBigIcon;
        }
        return bAmbientCircle;
    }

    /**
     * Builds the untinted, scaled icon and its circle clip. Exceptions are logged and swallowed,
     * so the caller gets whatever bitmap held when the failure hit, possibly null or unscaled.
     */
    public Bitmap getBitmap(float width,
                  boolean isBigIcon,
                  boolean shouldRecalculation) {
        try {
            // Equivalent to isBigIcon != isSavedBigIcon. width is not part of the check, so a new
            // width only takes effect with shouldRecalculation or after a reset.
            boolean isChanged = (isBigIcon && !isSavedBigIcon)
                                    || (!isBigIcon && isSavedBigIcon);
            // bInverse is also tested, so until getBitmapInverse has built its variant every call
            // here rebuilds the normal bitmap.
            if (bitmap == null || bInverse == null || isChanged || shouldRecalculation) {
                if (drawable != null) {
                    // Drops the tint an inverse or ambient-light conversion left on the drawable.
                    drawable.setTintList(null);

                    // For any other Drawable type bitmap keeps its previous value; if that is null
                    // the size lookup below throws and the catch logs it.
                    if(drawable instanceof BitmapDrawable) {
                        bitmap = ((BitmapDrawable) drawable).getBitmap();
                    } else if (drawable instanceof VectorDrawable) {
                        bitmap = getBitmapFromVector((VectorDrawable) drawable);
                    } else if (drawable instanceof AdaptiveIconDrawable) {
                        bitmap = getBitmapFromAdaptiveIcon((AdaptiveIconDrawable)drawable);
                    } else if (drawable instanceof LayerDrawable) {
                        bitmap = getBitmapFromLayerDrawableIcon((LayerDrawable)drawable);
                    }
                    PointF originalThumbSize =
                        new PointF(bitmap.getWidth(), bitmap.getHeight());
                    // A width of 0 makes this return null, so the next line throws and bitmap
                    // stays the unscaled source.
                    originalThumbSize = applyPointValueFromSpec(width,
                                                                originalThumbSize);
                    bitmap = Bitmap.createScaledBitmap(bitmap,
                                                       (int) originalThumbSize.x,
                                                       (int) originalThumbSize.y,
                                                       true);
                }
                // Keeps the circle clip in step with the bitmap just built; with a null drawable
                // it is redone from the bitmap left from before.
                if (bitmap != null) {
                    bCircle = getBitmapClippedCircle(bitmap);
                }
                // Saved even when drawable is null; a null bitmap or bInverse still forces a
                // rebuild on the next call.
                isSavedBigIcon = isBigIcon;
            }
            // Covers calls that skipped the rebuild but have no circle yet; with
            // shouldRecalculation true the circle is clipped a second time.
            if (bitmap != null
                    && (bCircle == null || shouldRecalculation)) {
                bCircle = getBitmapClippedCircle(bitmap);
            }
        } catch (Exception e) {
            Log.e("H_WF", "ComplicationBitmapItem getBitmap() e:"
                    + e.getMessage());
        }
        return bitmap;
    }

    /**
     * Builds the icon tinted with inverseColor under the same scaling rule as getBitmap; the tint
     * stays on the shared drawable until getBitmap clears it.
     */
    public Bitmap getBitmapInverse(float width,
                            boolean isBigIcon,
                            boolean shouldRecalculation) {
        try {
            boolean isChanged = (isBigIcon && !isSavedBigIconInverse)
                                  || (!isBigIcon && isSavedBigIconInverse);
            if (bInverse == null
                    || isChanged || shouldRecalculation) {
                if (drawable != null) {
                    // setTint changes the shared drawable; getBitmap clears it again.
                    drawable.setTint(inverseColor);


                    if(drawable instanceof BitmapDrawable) {
                        bInverse = ((BitmapDrawable) drawable).getBitmap();
                    } else if (drawable instanceof VectorDrawable) {
                        bInverse = getBitmapFromVector((VectorDrawable) drawable);
                    } else if (drawable instanceof AdaptiveIconDrawable) {
                        bInverse = getBitmapFromAdaptiveIcon((AdaptiveIconDrawable)drawable);
                    } else if (drawable instanceof LayerDrawable) {
                        bInverse = getBitmapFromLayerDrawableIcon((LayerDrawable)drawable);
                    }
                    // As in getBitmap, an unhandled drawable type with no earlier bInverse, or a
                    // zero width, throws here and is only logged.
                    PointF originalThumbSize =
                        new PointF(bInverse.getWidth(), bInverse.getHeight());
                    originalThumbSize = applyPointValueFromSpec(width,
                                                                originalThumbSize);
                    bInverse = Bitmap.createScaledBitmap(bInverse,
                                                         (int) originalThumbSize.x,
                                                         (int) originalThumbSize.y,
                                                         true);
                }

                // Saved even when drawable is null; a null bInverse still triggers a rebuild on
                // the next call.
                isSavedBigIconInverse = isBigIcon;
            }
        } catch (Exception e) {
            Log.e("H_WF", "ComplicationBitmapItem getBitmapInverse() e:"
                    + e.getMessage());
        }
        return bInverse;
    }

    /**
     * Same build as getBitmapInverse but tinted white, so the drawn shapes come out in white for
     * ambient display.
     */
    public Bitmap getBitmapAmbientLight(float width,
                                        boolean isBigIcon,
                                        boolean shouldRecalculation) {
        try {
            boolean isChanged = (isBigIcon && !isSavedBigIconAmbientLight)
                    || (!isBigIcon && isSavedBigIconAmbientLight);
            if (bAmbientLight == null
                    || isChanged || shouldRecalculation) {
                if (drawable != null) {
                    // Tints the shared drawable white; getBitmap clears it again.
                    drawable.setTint(Color.WHITE);


                    if(drawable instanceof BitmapDrawable) {
                        bAmbientLight = ((BitmapDrawable) drawable).getBitmap();
                    } else if (drawable instanceof VectorDrawable) {
                        bAmbientLight = getBitmapFromVector((VectorDrawable) drawable);
                    } else if (drawable instanceof AdaptiveIconDrawable) {
                        bAmbientLight = getBitmapFromAdaptiveIcon((AdaptiveIconDrawable)drawable);
                    } else if (drawable instanceof LayerDrawable) {
                        bAmbientLight = getBitmapFromLayerDrawableIcon((LayerDrawable)drawable);
                    }
                    PointF originalThumbSize =
                            new PointF(bAmbientLight.getWidth(), bAmbientLight.getHeight());
                    originalThumbSize = applyPointValueFromSpec(width,
                            originalThumbSize);
                    bAmbientLight = Bitmap.createScaledBitmap(bAmbientLight,
                            (int) originalThumbSize.x,
                            (int) originalThumbSize.y,
                            true);
                }
                isSavedBigIconAmbientLight = isBigIcon;
            }
        } catch (Exception e) {
            Log.e("H_WF", "ComplicationBitmapItem getBitmapAmbientLight() e:"
                    + e.getMessage());
        }
        return bAmbientLight;
    }

    /**
     * Draws drawableBurnIn without any tint; a null burn-in drawable leaves the previous bBurnIn
     * in place, which setBurnInDrawable or resetBitmap will have cleared.
     */
    public Bitmap getBitmapBurnIn(float width,
                                        boolean isBigIcon,
                                        boolean shouldRecalculation) {
        try {
            boolean isChanged = (isBigIcon && !isSavedBigIconBurnIn)
                    || (!isBigIcon && isSavedBigIconBurnIn);
            if (bBurnIn == null
                    || isChanged || shouldRecalculation) {
                if (drawableBurnIn != null) {


                    if(drawableBurnIn instanceof BitmapDrawable) {
                        bBurnIn = ((BitmapDrawable) drawableBurnIn).getBitmap();
                    } else if (drawableBurnIn instanceof VectorDrawable) {
                        bBurnIn = getBitmapFromVector((VectorDrawable) drawableBurnIn);
                    } else if (drawableBurnIn instanceof AdaptiveIconDrawable) {
                        bBurnIn = getBitmapFromAdaptiveIcon((AdaptiveIconDrawable)drawableBurnIn);
                    } else if (drawableBurnIn instanceof LayerDrawable) {
                        bBurnIn = getBitmapFromLayerDrawableIcon((LayerDrawable)drawableBurnIn);
                    }
                    PointF originalThumbSize =
                            new PointF(bBurnIn.getWidth(), bBurnIn.getHeight());
                    originalThumbSize = applyPointValueFromSpec(width,
                            originalThumbSize);
                    bBurnIn = Bitmap.createScaledBitmap(bBurnIn,
                            (int) originalThumbSize.x,
                            (int) originalThumbSize.y,
                            true);
                }
                isSavedBigIconBurnIn = isBigIcon;
            }
        } catch (Exception e) {
            Log.e("H_WF", "ComplicationBitmapItem getBitmapBurnIn() e:"
                    + e.getMessage());
        }
        return bBurnIn;
    }

    /**
     * Grayscale copy of the normal bitmap plus its circle clip. getBitmap is called without
     * forcing, so it reuses the cached normal bitmap whenever its own rebuild conditions are not
     * met.
     */
    public Bitmap getAmbientBitmap(float width,
                                   boolean isBigIcon,
                                   boolean shouldRecalculation) {
        try {
            boolean isChanged = (isBigIcon && !isSavedBigIconAmbient)
                                    || (!isBigIcon && isSavedBigIconAmbient);
            if (bAmbient == null || isChanged || shouldRecalculation) {
                Bitmap newBitmap = Util.bitmapToGrayScale(
                    getBitmap(width, isBigIcon, false));
                // A null grayscale result keeps the previous bAmbient and leaves the flag
                // unchanged, so the next call tries again.
                if (newBitmap != null) {
                    bAmbient = newBitmap;
                    isSavedBigIconAmbient = isBigIcon;
                }
                if (bAmbient != null) {
                    bAmbientCircle = getBitmapClippedCircle(bAmbient);
                }
            }
            // Covers calls that skipped the rebuild but have no ambient circle yet.
            if (bAmbient != null && bAmbientCircle == null) {
                bAmbientCircle = getBitmapClippedCircle(bAmbient);
            }
        } catch (Exception e) {
            Log.e("H_WF", "ComplicationBitmapItem getAmbientBitmap() e:"
                    + e.getMessage());
        }
        return bAmbient;
    }

    /**
     * Scales a size so its longer side equals the target width while keeping the aspect ratio:
     * 200x100 with width 50 gives factor 0.25 and 50x25. A zero width returns null instead.
     */
    private PointF applyPointValueFromSpec(float valueWidthFromSpec, PointF pointValue) {
        if (valueWidthFromSpec == 0) {
            return null;
        }
        float oldSize;
        float resizeFactor = 1;
        PointF resizedPoint = new PointF();
        oldSize = Math.max(pointValue.x, pointValue.y);
        resizeFactor = valueWidthFromSpec / oldSize;

        resizedPoint.set(pointValue.x * resizeFactor,
                         pointValue.y * resizeFactor);
        return resizedPoint;
    }

    /**
     * Copies the bitmap through a circular clip of the same size, leaving the corners transparent.
     * The circle sits at the integer half-sizes with the smaller one as radius: 51x40 gives centre
     * (25, 20) and radius 20.
     */
    public Bitmap getBitmapClippedCircle(Bitmap bitmap) {
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        final Bitmap outputBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        final Path path = new Path();
        path.addCircle(
            (float)(width / 2)
            , (float)(height / 2)
            , (float) Math.min((width / 2), (height / 2))
            , Path.Direction.CCW);

        final Canvas canvas = new Canvas(outputBitmap);
        canvas.clipPath(path);
        canvas.drawBitmap(bitmap, 0, 0, null);
        return outputBitmap;
    }

    /**
     * Renders the vector at its intrinsic size; a non-positive intrinsic width or height makes
     * createBitmap throw, which the calling getter logs.
     */
    protected Bitmap getBitmapFromVector(VectorDrawable vectorDrawable) {
        Bitmap bitmap = Bitmap.createBitmap(
                vectorDrawable.getIntrinsicWidth(),
                vectorDrawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        vectorDrawable.draw(canvas);
        return bitmap;
    }

    /**
     * Renders the layers at their combined intrinsic size; if creating the bitmap fails it returns
     * null, and every failure is logged, including a missing platform class.
     */
    protected Bitmap getBitmapFromLayerDrawableIcon(LayerDrawable drawableIcon) {
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(
                    drawableIcon.getIntrinsicWidth(),
                    drawableIcon.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bitmap);
            drawableIcon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawableIcon.draw(canvas);
        } catch (NoClassDefFoundError er) {
            Log.e("H_WF", "ComplicationBitmapItem.getBitmapFromLayerDrawableIcon" +
                    " no class found e:" + er.getMessage());
        }catch (Exception e) {
            Log.e("H_WF", "ComplicationBitmapItem.getBitmapFromLayerDrawableIcon" +
                       " e:" + e.getMessage());
        }
        return bitmap;
    }

    /**
     * Stacks background under foreground, since layer 0 draws first, renders them at the combined
     * intrinsic size and then clips the result to a circle with getRoundClip. On failure it logs
     * and returns null or whatever bitmap was made before the failure.
     */
    protected Bitmap getBitmapFromAdaptiveIcon(AdaptiveIconDrawable drawableIcon) {
        Bitmap bitmap = null;
        try {
            Drawable[] layers = new Drawable[2];
            layers[0] = drawableIcon.getBackground();
            layers[1] = drawableIcon.getForeground();
            LayerDrawable layerDrawable = new LayerDrawable(layers);
            bitmap = Bitmap.createBitmap(
                    layerDrawable.getIntrinsicWidth(),
                    layerDrawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bitmap);
            layerDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            layerDrawable.draw(canvas);

            bitmap = getRoundClip(bitmap);
        } catch (NoClassDefFoundError er) {
            Log.e("H_WF", "ComplicationBitmapItem.getBitmapFromAdaptiveIcon " +
                    "no class found e:" + er.getMessage());
        } catch (Exception e) {
            Log.e("H_WF", "ComplicationBitmapItem.getBitmapFromAdaptiveIcon "
                    + "e:" + e.getMessage());
        }
        return bitmap;
    }

    /**
     * Masks the bitmap to an anti-aliased circle centred on the half-sizes with radius half the
     * width: the shaded circle is drawn first, then the bitmap with SRC_IN so it only lands where
     * the circle put alpha. For 100x100 the circle is at (50, 50) with radius 50.
     */
    public Bitmap getRoundClip(Bitmap bitmap)
    {

        Bitmap output = Bitmap.createBitmap(
                bitmap.getWidth(),
                bitmap.getHeight(),
                        Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setShader(new BitmapShader(
                bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2,
                bitmap.getWidth() / 2, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }
}
