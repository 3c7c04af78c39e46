/*
 * Follows online consultation from the consultation home through the doctor list to either the
 * chat or the doctor's profile. Each screen is built from the intent the previous one started, and
 * the test waits for the server's answers. The longest case books and pays for a consultation,
 * then sends a camera picture and a PDF in the chat through simulated picker results, downloads
 * them back and previews them. For that case it swaps in a PDF renderer shadow that reads page
 * sizes and lets WorkManager run work at once. Much of the chat's state is read from
 * ChatStore.INSTANCE.
 */
package com.obretia.valvirix.consultation.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.pdf.PdfRenderer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.Scheduler;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.background.greedy.GreedyScheduler;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.payment.ui.PaymentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import consultchat.ChatStore;
import consultmodel.ChatMessage;
import server.ServerState;
import server.ServerTests;
import utils.AppPreferences;

/**
 * Online consultation: the home's speciality opens the doctor list, which asks the consultation
 * server for the speciality's doctors; a doctor's row opens the chat, which books the consultation
 * (or the sign-in for a guest), or the doctor's profile, whose chat button goes on to the chat; the
 * doctors and profiles are the server stand-in's (stubs/server/health-data.json,
 * consultation-data.json).
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineConsultationTest {

    /**
     * Polls up to 200 times with 50 ms sleeps, about ten seconds in all, idling the main looper
     * each time so posted callbacks run. When time runs out it returns without failing, and the
     * assertion that follows fails instead.
     */
    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The doctor list as the home's speciality opens it. */
    private static OnlineChooseYourDoctorActivity openDoctorList(String speciality) {
        ConsultationHomePageActivity home = Robolectric.buildActivity(ConsultationHomePageActivity.class).setup().get();
        // Position 0 and a one-speciality list are the arguments a tap on the home's speciality
        // would give; the doctor list it starts is checked and built from that intent.
        home.onSpecialitySelected(0, new ArrayList<>(Arrays.asList(speciality)));
        Intent list = shadowOf(home).getNextStartedActivity();
        assertEquals(OnlineChooseYourDoctorActivity.class.getName(), list.getComponent().getClassName());
        return Robolectric.buildActivity(OnlineChooseYourDoctorActivity.class, list).setup().get();
    }

    /** The list once the server's answer has shown (its first row laid out, or the empty view). */
    private static RecyclerView shown(OnlineChooseYourDoctorActivity activity) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.doctorList);
        // Rows exist only once the list is laid out, so each check lays it out; the wait ends on
        // either a first row or the empty view.
        ServerTests.until(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() > 0 || activity.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE;
        });
        return list;
    }

    @Test
    public void doctorListWithoutServerShowsTheNetworkError() throws InterruptedException {
        // No server runs, so the doctor list's request fails, and the wait uses the bounded
        // polling of waitFor.
        ServerTests.noServer();
        OnlineChooseYourDoctorActivity activity = openDoctorList("Dermatology");
        View error = activity.findViewById(R.id.networkErrorView);

        waitFor(() -> error.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.contentLayout).getVisibility());
        // The toolbar keeps its title even while the error shows.
        assertEquals(activity.getString(R.string.txt_choose_doctor),
                ((TextView) activity.findViewById(R.id.toolbarTitle)).getText().toString());
    }

    @Test
    public void consultFromTheListOpensTheChatWhichBooksTheDoctor() throws Exception {
        ServerTests.start();
        // Marking the member signed in is what sends the consult button to the chat rather than to
        // sign-in.
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setLoggedIn(true);
        OnlineChooseYourDoctorActivity activity = openDoctorList("Dermatology");
        RecyclerView list = shown(activity);
        // The server's data has one doctor for Dermatology.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Dr. Meera Rao", ((TextView) list.getChildAt(0).findViewById(R.id.doctorName)).getText().toString());

        list.getChildAt(0).findViewById(R.id.consultButton).performClick();

        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivityV2.class.getName(), chat.getComponent().getClassName());
        assertEquals("ONLINE_CONSULTATION", chat.getStringExtra("INTENT_FROM"));
        // Building the chat starts the booking, and the speciality the chat saves in ChatStore
        // carries both an id and a name.
        Robolectric.buildActivity(ChatActivityV2.class, chat).setup();
        assertEquals("DERM", ChatStore.INSTANCE.getSpeciality().getId());
        assertEquals("Dermatology", ChatStore.INSTANCE.getSpeciality().getName());
        // The booking is done when the doctor's greeting reaches the chat's messages, and after
        // that the store holds a consultation id.
        ServerTests.until(() -> ChatStore.INSTANCE.getMessages().stream()
                .anyMatch(message -> message.getMessage() != null && message.getMessage().startsWith("Dr. Meera Rao will consult you")));
        assertTrue(ChatStore.INSTANCE.getConsultationId().startsWith("C-"));
    }

    @Test
    public void emptyListShowsTheEmptyViewAndAGuestIsSentToSignIn() throws Exception {
        ServerTests.start();
        // No doctors are found for this speciality, so the empty view shows.
        OnlineChooseYourDoctorActivity none = openDoctorList("Cardiology");
        shown(none);
        assertEquals(View.VISIBLE, none.findViewById(R.id.emptyView).getVisibility());

        OnlineChooseYourDoctorActivity activity = openDoctorList("Dermatology");
        // This test never signs in, so the consult button sends a guest to sign-in and the list
        // finishes.
        shown(activity).getChildAt(0).findViewById(R.id.consultButton).performClick();

        Intent signIn = shadowOf(activity).getNextStartedActivity();
        // The sign-in route string serves as the class name of the screen started.
        assertEquals(activity.getString(R.string.route_sign_in_activity), signIn.getComponent().getClassName());
        assertEquals("FROM_ONLINE_CONSULTATION", signIn.getStringExtra("INTENT_FROM"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void profileShowsTheDoctorAndItsChatButtonOpensTheChat() throws Exception {
        ServerTests.start();
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setLoggedIn(true);
        OnlineChooseYourDoctorActivity list = openDoctorList("Dermatology");
        shown(list).getChildAt(0).findViewById(R.id.viewProfile).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        // The profile opens with the doctor's id, and the default of -1 makes a missing extra
        // fail.
        assertEquals(7L, open.getLongExtra("INTENT_KEY_FROM_DOCTOR_ID", -1L));

        OnlineDoctorProfileActivity profile = Robolectric.buildActivity(OnlineDoctorProfileActivity.class, open).setup().get();
        TextView languages = profile.findViewById(R.id.languagesText);
        // The profile's details come from the server, and the languages text filling marks their
        // arrival.
        ServerTests.until(() -> languages.getText().length() > 0);

        assertEquals("English, Hindi", ((TextView) profile.findViewById(R.id.languagesText)).getText().toString());
        assertEquals("+1", ((TextView) profile.findViewById(R.id.moreLanguages)).getText().toString());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.aboutLayout).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.awardsLayout).getVisibility());
        RecyclerView education = profile.findViewById(R.id.educationRecycler);
        assertEquals(1, education.getAdapter().getItemCount());
        // The education list shows one entry until view all is tapped, and both entries after.
        profile.findViewById(R.id.educationViewAll).performClick();
        assertEquals(2, education.getAdapter().getItemCount());

        profile.findViewById(R.id.chatButton).performClick();
        Intent chat = shadowOf(profile).getNextStartedActivity();
        assertEquals(ChatActivityV2.class.getName(), chat.getComponent().getClassName());
        assertEquals("ONLINE_CONSULTATION", chat.getStringExtra("INTENT_FROM"));
    }

    @Test
    public void withoutAConnectionTheListAsksNothingAndShowsTheNetworkError() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The same connection cut as in the search test is used here; the list checks the
        // connection before asking, so it shows the network error with no progress.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        shadowOf(connectivity).setDefaultNetworkActive(false);

        OnlineChooseYourDoctorActivity activity = openDoctorList("Dermatology");

        assertEquals(View.VISIBLE, activity.findViewById(R.id.networkErrorView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.progressView).getVisibility());
    }

    /** Bytes of every value, after a file type's opening bytes. */
    private static byte[] content(String head) {
        // A head of n characters gives n plus 256 bytes: each character as a byte, then the values
        // 0 to 255 in order. A head of 8 characters gives 264 bytes, with byte 8 equal to 0 and
        // byte 263 equal to (byte) 255, which is -1.
        byte[] bytes = new byte[head.length() + 256];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = i < head.length() ? (byte) head.charAt(i) : (byte) (i - head.length());
        }
        return bytes;
    }

    /** A PDF document of pages of 200 by 300 points. */
    private static byte[] pdf(int pages) {
        // Objects 1 and 2 are the catalog and the page tree, and pages are numbered from 3 on. So
        // pdf(2) writes pages 3 and 4, with kids "3 0 R 4 0 R ", /Count 2 and a trailer /Size of
        // 5.
        StringBuilder kids = new StringBuilder();
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n1 0 obj\n<< /Type /Catalog /Pages 2 0 R >>\nendobj\n");
        for (int i = 0; i < pages; i++) {
            kids.append(i + 3).append(" 0 R ");
            pdf.append(i + 3).append(" 0 obj\n<< /Type /Page /Parent 2 0 R /MediaBox [0 0 200 300] >>\nendobj\n");
        }
        pdf.append("2 0 obj\n<< /Type /Pages /Kids [").append(kids).append("] /Count ").append(pages).append(" >>\nendobj\n");
        // ISO 8859-1 maps each character to one byte, so the document's bytes are exactly the
        // characters written.
        return pdf.append("trailer\n<< /Size ").append(pages + 3).append(" /Root 1 0 R >>\n%%EOF\n").toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** Android's PDF renderer, which Robolectric lacks: it reads the pages and their sizes from the document's page objects, and draws no content. */
    @Implements(PdfRenderer.class)
    public static class PageReadingPdfRenderer {
        /**
         * Holds one width-and-height pair per page object, in the order the objects appear in the
         * file.
         */
        private final List<int[]> sizes = new ArrayList<>();

        @Implementation
        protected void __constructor__(ParcelFileDescriptor input) throws IOException {
            // The lookahead (?!s) keeps /Type /Pages from matching, and the groups take the
            // MediaBox's upper-right corner, width then height, with the lower-left fixed at 0 0.
            // For pdf(2) this finds two pairs of 200 by 300.
            Matcher page = Pattern.compile("/Type\\s*/Page\\b(?!s)[^>]*?/MediaBox\\s*\\[\\s*0\\s+0\\s+(\\d+)\\s+(\\d+)")
                    .matcher(new String(new FileInputStream(input.getFileDescriptor()).readAllBytes(), StandardCharsets.ISO_8859_1));
            while (page.find()) {
                sizes.add(new int[]{Integer.parseInt(page.group(1)), Integer.parseInt(page.group(2))});
            }
            // Input with no page object is refused with an IOException, the exception
            // PdfRenderer's constructor declares.
            if (sizes.isEmpty()) {
                throw new IOException("not a PDF document");
            }
        }

        @Implementation
        protected int getPageCount() {
            return sizes.size();
        }

        @Implementation
        protected PdfRenderer.Page openPage(int index) {
            // Shadow.newInstanceOf creates the Page without running its constructor, and the
            // shadow taken from it is then given that page's size.
            PdfRenderer.Page page = Shadow.newInstanceOf(PdfRenderer.Page.class);
            ((PageReadingPdfRenderer.Page) Shadow.extract(page)).size = sizes.get(index);
            return page;
        }

        @Implementation
        protected void close() {
        }

        @Implements(PdfRenderer.Page.class)
        public static class Page {
            /**
             * Set by openPage before the page is handed out; width and height are read from it.
             */
            private int[] size;

            @Implementation
            protected int getWidth() {
                return size[0];
            }

            @Implementation
            protected int getHeight() {
                return size[1];
            }

            /**
             * Drawing is left blank, since the preview checks here read only page counts and
             * sizes.
             */
            @Implementation
            protected void render(Bitmap destination, Rect clip, Matrix transform, int renderMode) {
            }

            @Implementation
            protected void close() {
            }
        }
    }

    /**
     * Android names the app's process after its package, and WorkManager runs work at once only in
     * that process; Robolectric leaves the name empty, so work would wait forever. This names it as
     * Android does, and drops WorkManager's check made before.
     */
    private static void nameTheProcessAsAndroidDoes() {
        WorkManagerImpl work = WorkManagerImpl.getInstance(RuntimeEnvironment.getApplication());
        work.getApplicationContext().getApplicationInfo().processName = work.getApplicationContext().getPackageName();
        for (Scheduler scheduler : work.getSchedulers()) {
            if (scheduler instanceof GreedyScheduler) {
                // The scheduler keeps a cached answer to whether it runs in the default process;
                // clearing it to null makes the scheduler ask again under the new name.
                ReflectionHelpers.setField(scheduler, "mInDefaultProcess", null);
            }
        }
    }

    /**
     * A pick as Android hands it back: the picker covers the chat (paused, stopped), its result comes
     * after the chat's onStart and before its onResume; the file's row then comes from the server.
     */
    private static ChatMessage pick(ActivityController<ChatActivityV2> screen, int choice, Intent result) throws Exception {
        ChatActivityV2 chat = screen.get();
        // The choices open from the bar's "+", as the member sees it.
        assertEquals(View.VISIBLE, chat.findViewById(R.id.imgAttachment).getVisibility());
        chat.findViewById(R.id.imgAttachment).performClick();
        chat.findViewById(choice).performClick();
        // The picker was started for a result, and its intent is kept so the result can be handed
        // back against it.
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(chat).getNextStartedActivityForResult();
        // The row count before the pick lets the wait below tell when the file's row has been
        // added.
        int rows = ChatStore.INSTANCE.getMessages().size();
        // Pausing and stopping the chat puts it where Android leaves it while the picker covers
        // it.
        screen.pause().stop();
        if (result == null) {
            // The camera writes the picture into the address it was given.
            try (OutputStream out = chat.getContentResolver().openOutputStream(picker.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT))) {
                // The head bytes passed to content make up the picture, and the test later
                // compares the download against the same call.
                out.write(content("\u00ff\u00d8\u00ff\u00e0JFIF"));
            }
        }
        // The result reaches the chat while it is stopped, and restart and resume follow, in the
        // order Android delivers a result. A camera pick passes null here, since the picture is
        // already written.
        shadowOf(chat).receiveResult(picker.intent, Activity.RESULT_OK, result);
        screen.restart().resume();
        // The wait needs a new last row with a file name, because the row's file name comes with
        // the server's answer.
        ServerTests.until(() -> ChatStore.INSTANCE.getMessages().size() > rows
                && ChatStore.INSTANCE.getMessages().get(ChatStore.INSTANCE.getMessages().size() - 1).getFileName() != null);
        return ChatStore.INSTANCE.getMessages().get(ChatStore.INSTANCE.getMessages().size() - 1);
    }

    /** Taps the row, which downloads the file from the server; answers the bytes the chat saved. */
    private static byte[] open(ChatActivityV2 chat, ChatMessage row) throws Exception {
        tap(chat, row);
        // getDownloaded turns true once the file is saved, and its local path then holds the
        // bytes.
        ServerTests.until(row::getDownloaded);
        return Files.readAllBytes(new File(row.getLocalFilePath()).toPath());
    }

    private static void tap(ChatActivityV2 chat, ChatMessage row) throws Exception {
        RecyclerView rows = chat.findViewById(R.id.rvMessages);
        int position = ChatStore.INSTANCE.getMessages().indexOf(row);
        // Scrolling brings the row into range, and the layout loop then binds its view holder,
        // which stays null until the row is laid out.
        rows.scrollToPosition(position);
        ServerTests.until(() -> {
            rows.measure(0, 0);
            rows.layout(0, 0, 1080, 1920);
            return rows.findViewHolderForAdapterPosition(position) != null;
        });
        // Clicking the row's item view runs the chat's row handling for that message.
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * The shadows replace PdfRenderer and its Page for this test only, where the preview renders
     * the document's pages.
     */
    @Test
    @Config(shadows = {PageReadingPdfRenderer.class, PageReadingPdfRenderer.Page.class})
    public void aPictureAndADocumentSentInThePaidChatReachTheServerAndOpenFromTheirRows() throws Exception {
        ServerState server = ServerTests.start();
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setLoggedIn(true);
        // Granting CAMERA lets the camera choice start its picker without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Done before any chat opens, so work queued from then on runs at once.
        nameTheProcessAsAndroidDoes();
        OnlineChooseYourDoctorActivity list = openDoctorList("Dermatology");
        shown(list).getChildAt(0).findViewById(R.id.consultButton).performClick();
        // The chat is kept as a controller so its lifecycle can be driven around the payment and
        // the pickers.
        ActivityController<ChatActivityV2> screen = Robolectric.buildActivity(ChatActivityV2.class, shadowOf(list).getNextStartedActivity()).setup();
        ChatActivityV2 chat = screen.get();
        // The fee, paid by a card that the server says is paid (the test's own call).
        ServerTests.until(() -> chat.getSupportFragmentManager().findFragmentByTag(ConsultationFeeDialog.TAG) != null);
        ((AlertDialog) ((DialogFragment) chat.getSupportFragmentManager().findFragmentByTag(ConsultationFeeDialog.TAG)).requireDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the fee starts the payment screen, which the wait picks up.
        ServerTests.until(() -> shadowOf(chat).peekNextStartedActivity() != null);
        server.markPaid(ChatStore.INSTANCE.getConsultationId());
        // The chat is paused and stopped while the payment screen covers it, and is restarted and
        // resumed once payment finishes.
        screen.pause().stop();
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        View page = payment.getWindow().getDecorView();
        // The saved card appears once the payment screen has loaded it, and choosing it ends the
        // payment, which finishes that screen.
        ServerTests.until(() -> ServerTests.find(page, TextView.class, "HDFC Bank Visa card ending 4242") != null);
        ServerTests.find(page, TextView.class, "HDFC Bank Visa card ending 4242").performClick();
        ServerTests.until(payment::isFinishing);
        screen.restart().resume();
        // The write bar showing marks the chat as open for messages after the payment.
        ServerTests.until(() -> chat.findViewById(R.id.lytWriteMessage).getVisibility() == View.VISIBLE);

        // A null result takes the camera path in pick, which writes the picture itself.
        ChatMessage picture = pick(screen, R.id.txtCamera, null);
        File pdf = new File(chat.getCacheDir(), "report.pdf");
        Files.write(pdf.toPath(), pdf(2));
        // The document's URI comes from the app's FileProvider under the package name plus
        // .provider, a content URI like one a picker hands back.
        ChatMessage document = pick(screen, R.id.txtDocument,
                new Intent().setData(FileProvider.getUriForFile(chat, chat.getPackageName() + ".provider", pdf)));

        assertEquals("report.pdf", document.getFileName());
        assertTrue(picture.getFileName().endsWith(".jpg"));
        // Each file downloaded back from the server must match the bytes sent, byte for byte.
        assertArrayEquals(content("\u00ff\u00d8\u00ff\u00e0JFIF"), open(chat, picture));
        assertArrayEquals(pdf(2), open(chat, document));
        // Tapped again, each row previews the saved copy: the picture in the image preview, the PDF as its rendered pages.
        tap(chat, picture);
        ServerTests.until(() -> chat.getSupportFragmentManager().findFragmentByTag("ImagePreviewDialog") != null);
        tap(chat, document);
        ServerTests.until(() -> chat.getSupportFragmentManager().findFragmentByTag("PdfPreviewDialog") != null);
        View preview = ((DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("PdfPreviewDialog")).requireView();
        // The pager's first child is the RecyclerView that holds the pages.
        RecyclerView pages = (RecyclerView) ((ViewGroup) preview.findViewById(R.id.pdf_preview_pager)).getChildAt(0);
        ServerTests.until(() -> {
            // The preview is measured at exactly 1080 by 1920 so the pages have room to lay out,
            // and a bound view holder for page 0 ends the wait.
            preview.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            preview.layout(0, 0, 1080, 1920);
            return pages.findViewHolderForAdapterPosition(0) != null;
        });
        // Two items, one for each page of pdf(2), as the renderer shadow counted them.
        assertEquals(2, pages.getAdapter().getItemCount());
        assertEquals(View.GONE, preview.findViewById(R.id.pdf_preview_progress).getVisibility());
        // The first page, drawn at twice its size.
        Drawable first = ((ImageView) pages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.pdf_page_image)).getDrawable();
        // Each page is 200 by 300, so twice its size is 400 by 600.
        assertEquals(400, first.getIntrinsicWidth());
        assertEquals(600, first.getIntrinsicHeight());
    }
}
