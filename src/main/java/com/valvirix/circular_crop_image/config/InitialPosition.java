/*
 * Starting placement choices for the circular crop image, inside or cropped.
 */
package com.valvirix.circular_crop_image.config;

public enum InitialPosition {
    CENTER_INSIDE,
    CENTER_CROP
}
