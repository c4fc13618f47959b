package hec.dataexchange.ui.email;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * The root tree node for emails.
 *
 */
@SuppressWarnings("serial")
public class EmailNode extends DefaultMutableTreeNode {
	/**
	 * Constructor.
	 */
	public EmailNode() {
		// The user object, shown as this node's label in the tree.
		super("Email");
	}
}
