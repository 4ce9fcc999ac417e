/*
 * Holds the CreateFragment it was built for, as a customer-service dialog listener.
 */
package aide;

import app.dialog.CustomerServiceDialog;

public final class CreateActionListener implements CustomerServiceDialog.CustomerServiceListener {
    public final CreateFragment owner;

    public CreateActionListener(CreateFragment owner) {
        this.owner = owner;
    }
}
