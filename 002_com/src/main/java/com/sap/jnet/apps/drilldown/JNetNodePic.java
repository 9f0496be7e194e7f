package com.sap.jnet.apps.drilldown;

import com.sap.jnet.graph.JNetGraph;
import com.sap.jnet.types.JNetTypeLabel;
import com.sap.jnet.types.JNetTypeLayout;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.U;

class JNetNodePic
	extends com.sap.jnet.graph.JNetNodePic
{
	// constructor
	public JNetNodePic( JNetGraph graph, JNetTypeNode type )
	{
		super( graph, type );
	}

	protected void setType( JNetTypeNode type )
	{
		super.setType( type );

		// lay out the labels as a table with two columns
		int nrLabels = labels_.length;
		JNetTypeLayout.TableComponent[] aComps = new JNetTypeLayout.TableComponent[nrLabels];

		// Labels fill rows two at a time, so an odd count still gets a last row: 5 labels give 3
		// rows.
		int heightRow[] = new int[(nrLabels+1)/2];
		// Never written below, so every column width passed to the layout stays 0.
		int widthCol2[][] = new int[(nrLabels+1)/2][2];

		// calculate the correct height for each row
		JNetTypeLabel labelCol1 = null;
		for (int iLabel = 0; iLabel < nrLabels; iLabel++ )
		{
			int row = iLabel / 2;
			int col = iLabel % 2;
			JNetTypeLabel nextLabel = getLabelType(iLabel);

			if (nextLabel != null && nextLabel.size != null)
			{
				heightRow[row] = Math.max( heightRow[row], nextLabel.size.height );
			}



			if ( col == 0) labelCol1 = nextLabel;
			else
			{
				// Assumes every label type in the second column is non-null, unlike the height
				// check above.
				if (!U.isString(nextLabel.text) && nextLabel.getIconDescription() == null)
				{
					// no text and no icon in col2: use the label type of col1
					setLabelType( iLabel, labelCol1 );

					// remove that label
					labels_[iLabel].setText(null);
					labels_[iLabel].setIcon(null);
				}
			}
		}

		for (int iLabel = 0; iLabel < nrLabels; iLabel++ )
		{
			int row = iLabel / 2;
			int col = iLabel % 2;

			aComps[iLabel] = new JNetTypeLayout.TableComponent(
				iLabel,
				null,
				widthCol2[row][col],
				50,
				row,
				heightRow[row] );
		}


		// The node height is taken from the new layout, so it must be read after setLayout.
		gNode_.setLayout( 5, aComps );
		bounds_.height = gNode_.getBounds().height;

		updateOuterComponents( false );
	}
}
