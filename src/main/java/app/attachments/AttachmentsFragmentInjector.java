/*
 * Declares the one member-injection method that InjectableAttachmentsFragment calls on its
 * component.
 */
package app.attachments;

import com.garnolio.fenrilin.presentation.ui.requests_and_permissions.attachments.AttachmentsFragment;

public interface AttachmentsFragmentInjector {
    void inject(AttachmentsFragment attachmentsFragment);
}
