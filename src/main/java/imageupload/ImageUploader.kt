package imageupload

import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import com.facebook.AccessToken
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import java.io.File
import java.io.FileNotFoundException
import com.facebook.internal.Utility

/**
 * Builds requests that upload images to the "me/staging_resources" Graph endpoint.
 */

object ImageUploader {
    /**
     * Upload an image to Facebook.
     *
     * File Uris are uploaded through [uploadFile]; content Uris are uploaded directly.
     *
     * @param imageUri            the Uri of the image to upload.  It must be a file:// or content:// Uri.
     * @param callback            an optional callback the objects will be called on upon success
     * or error.
     * @return the GraphRequest object wrapping the request to upload the image
     * @throws FacebookException if the Uri is neither a file:// nor a content:// Uri.
     * @throws FileNotFoundException if the file can't be found.
     */
    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun uploadImage(
        accessToken : AccessToken?,
        imageUri: Uri,
        callback: GraphRequest.Callback?,
    ): GraphRequest {
        val filePath = imageUri.path
        // A file Uri whose path is null is not uploaded as a file. It falls through to the content
        // check and then to the exception below.
        return if (Utility.isFileUri(imageUri) && filePath != null) {
            // Opening the file here can throw FileNotFoundException before any request exists.
            ImageUploader.uploadFile(accessToken,File(filePath), callback)
        } else if (Utility.isContentUri(imageUri)) {
            // The content Uri is passed as is and always labelled "image/png", whatever its real
            // format.
            val parcelImage = GraphRequest.ParcelableResourceWithMimeType<Uri>(
                imageUri,
                "image/png"
            )
            val parameters = Bundle(1)
            parameters.putParcelable("file", parcelImage)
            GraphRequest(
                accessToken,
                "me/staging_resources",
                parameters,
                HttpMethod.POST,
                callback
            )
        } else {
            // Any other scheme ends up here, and so does a file Uri with no path.
            throw FacebookException("The image Uri must be either a file:// or content:// Uri")
        }
    }

    /**
     * Upload an image file to Facebook.
     *
     * @param imageFile            the file of the image to upload.  It must be a local file.
     * @param callback             an optional callback the objects will be called on upon success or error.
     * @return the GraphRequest object wrapping the request to upload the image
     * @throws FileNotFoundException if the file can't be opened.
     */
    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun uploadFile(
        accessToken : AccessToken?,
        imageFile: File?,
        callback: GraphRequest.Callback?
    ): GraphRequest {
        val fileDescriptor: ParcelFileDescriptor
        fileDescriptor = try {
            // Opened read only. The descriptor is handed to the request and is never closed in
            // this method.
            ParcelFileDescriptor.open(
                imageFile,
                ParcelFileDescriptor.MODE_READ_ONLY
            )
        } catch (e: FileNotFoundException) {
            throw e
        }
        // Every file is labelled "image/png", whatever its real format.
        val parcelImage = GraphRequest.ParcelableResourceWithMimeType<ParcelFileDescriptor>(
            fileDescriptor,
            "image/png"
        )
        // The capacity is 1 because "file" is the only parameter.
        val parameters = Bundle(1)
        parameters.putParcelable("file", parcelImage)
        return GraphRequest(accessToken, "me/staging_resources", parameters, HttpMethod.POST, callback)
    }
}
