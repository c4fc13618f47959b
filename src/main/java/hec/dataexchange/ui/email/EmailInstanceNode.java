package hec.dataexchange.ui.email;

import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A node representing a single email definition.
 *
 */
@SuppressWarnings("serial")
public class EmailInstanceNode extends DefaultMutableTreeNode {
	/** The email's sender, subject and message body, as last saved in the email editor. */
	String from = "", subject = "", body = "";
	/** The files attached to the email. */
	List<Object> attachments = new ArrayList<>();

	/**
	 * Constructor.
	 */
	public EmailInstanceNode() {
		// The user object, shown as this node's label in the tree.
		super("Email Instance");
	}
}
