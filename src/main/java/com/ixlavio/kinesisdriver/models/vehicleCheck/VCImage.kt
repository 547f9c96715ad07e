/*
 * Keeps an image as both a Bitmap and Base64 text. One constructor shrinks and encodes a bitmap,
 * and the other decodes stored text back into a bitmap. imageID stays -1 here.
 */
package com.ixlavio.kinesisdriver.models.vehicleCheck

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import java.io.ByteArrayOutputStream

class VCImage {
    var image: Bitmap? = null
    var byteArray: String = ""
    var imageID: Int = -1

    constructor(imageBM: Bitmap) {
        // Scale to a width of 300 while keeping the aspect ratio
        val scale = imageBM.height.toFloat() / imageBM.width
        // Height follows the source ratio, so a 600x400 source gives scale 0.667 and a 300x200
        // result.
        image = Bitmap.createScaledBitmap(imageBM, 300, (300 * scale).toInt(), true)
        val stream = ByteArrayOutputStream()
        if (image != null) {
            image!!.compress(Bitmap.CompressFormat.JPEG, 100, stream)
            val byteArray: ByteArray = stream.toByteArray()
            byteArray?.also {
                this.byteArray = Base64.encodeToString(it, Base64.DEFAULT)
            }
        }
    }

    constructor(imageBA: String) {
        byteArray = imageBA
        val byteArray = Base64.decode(byteArray, Base64.DEFAULT)
        // decodeByteArray returns null for undecodable bytes, leaving image null.
        image = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
    }
}
