package hec.dataexchange.ui.email;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A node representing a single email definition.
 *
 */
@SuppressWarnings("serial")
public class EmailInstanceNode extends DefaultMutableTreeNode {
	/**
	 * Constructor.
	 */
	public EmailInstanceNode() {
		// The user object, shown as this node's label in the tree.
		super("Email Instance");
	}
}
