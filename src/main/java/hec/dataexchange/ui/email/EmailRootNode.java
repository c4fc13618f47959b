/*
 * Tree node labelled "Email"; the factories find it by its type.
 */
package hec.dataexchange.ui.email;

import javax.swing.tree.DefaultMutableTreeNode;

public class EmailRootNode extends DefaultMutableTreeNode{

	public EmailRootNode() {
		super("Email");
	}
}
