/*
 * Tree node labelled "File"; the factories find it by its type.
 */
package hec.dataexchange.ui.file;

import javax.swing.tree.DefaultMutableTreeNode;

public class FileRootNode extends DefaultMutableTreeNode{

	public FileRootNode() {
		super("File");
	}
}
