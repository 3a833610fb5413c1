/*
 * Holds small helpers used across the app: reading a picked contact's name and first phone number,
 * formatting a millisecond time, and telling media messages apart from text.
 */
package com.ixtevo.emergencycall.utils

import android.content.Context
import android.net.Uri
import android.provider.ContactsContract
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object Tools {

    /**
     * Maps each tag to its kind number. The keys match exactly the tags the regex accepts, so
     * getValue cannot miss.
     */
    private val MEDIA_TAGS = mapOf("img" to 1, "video" to 2, "voice" to 3)

    /**
     * The name and number of a picked contact, or null when either is missing.
     */
    @JvmStatic
    fun getPhoneContacts(context: Context, uri: Uri?): Array<String>? {
        val resolver = context.contentResolver
        // A null uri returns null before any query, and use closes each cursor even on an early
        // return.
        resolver.query(uri ?: return null, arrayOf(ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME),
            null, null, null)?.use { contact ->
            if (!contact.moveToFirst()) {
                return null
            }
            val name = contact.getString(1) ?: return null
            // Numbers are looked up by the contact's _ID. Only the first row is used, and a
            // contact with no number also yields null.
            resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER),
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", arrayOf(contact.getString(0)), null)?.use { phone ->
                if (phone.moveToFirst()) {
                    return arrayOf(name, phone.getString(0) ?: return null)
                }
            }
        }
        return null
    }

    @JvmStatic
    fun timeToDate(time: Long): String {
        // Formats in the phone's time zone; for example, 0 at UTC+8 gives "1970-01-01 08:00:00".
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date(time))
    }

    /**
     * The kind of a received message, -1 text, 1 [img]id[/img], 2 [video]id[/video],
     * 3 [voice]id[/voice], and the file id of a media one.
     */
    @JvmStatic
    fun getReceiveMsgInfo(msg: String): ReceiveMsgInfo {
        // The whole string must match, and the backreference \1 requires the closing tag to equal
        // the opening one, so "[img]1[/video]" counts as text. Example: "[video]7[/video]" gives
        // kind 2 with id "7".
        val media = Regex("^\\[(img|video|voice)](.*)\\[/\\1]$").find(msg) ?: return ReceiveMsgInfo(-1, "")
        return ReceiveMsgInfo(MEDIA_TAGS.getValue(media.groupValues[1]), media.groupValues[2])
    }

    class ReceiveMsgInfo(val type: Int, val id: String)
}
