/*
 * Wizard page that collects the settings for a new Ada project: whether to generate a main
 * subprogram file, whether that file should be Hello World, the main unit name, an Ada 2005
 * switch, the builder name, and four shell commands for builders that are not gnatmake-style.
 * createControl builds the widgets and attaches listeners that copy each text field, trimmed, into
 * a String field and ask the wizard container to refresh its buttons. isPageComplete reads those
 * cached strings, so the Next/Finish state follows each edit. The check-box accessors read the
 * widgets directly, so they only work after createControl has run.
 */
package com.sysanix.gnatbench.cdt.wizards.newProject;

import com.sysanix.gnatbench.core.utils.SyntaxUtils;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class AdaConfigPage extends WizardPage
{
	// Configuration Inputs from User

	String   builderName = "";
	/**
	 * Trimmed main unit name, rewritten on every edit of the unit name field.
	 */
	private String fmainUnitName = "";

	// Switches

	private Button fCreateMainProgramFile; // Create the main unit file
	private Button fUseAda2005; // Select Ada 2005 Language
	private Button mainIsHelloWorld; // Adds echoing Hello, World to main

	private Text unitNameWidget;

	private Text buildCommandWidget;
	/**
	 * Each foreign command string holds the trimmed contents of its text field; isPageComplete
	 * only requires them when the builder is not gnatmake-style.
	 */
	private String foreignBuildCommand = "";

	private Text cleanCommandWidget;
	private String foreignCleanCommand = "";

	private Text analyzeCommandWidget;
	private String foreignAnalyzeCommand = "";

	private Text autoBuildCommandWidget;
	private String foreignAutoBuildCommand = "";

	// Constructor

	public AdaConfigPage(String pageName)
	{
		super(pageName);
		setTitle(pageName);
		setDescription("Configure Ada main subprogram and make language configuration choices");
	}

	// Interface

	public boolean shouldCreateMainFile()
	{
		return fCreateMainProgramFile.getSelection();
	}

	public boolean requestedHelloWorld()
	{
		return mainIsHelloWorld.getSelection();
	}

	public String unitName()
	{
		return fmainUnitName;
	}

	public String builderName()
	{
		return builderName;
	}

	public boolean useAda2005()
	{
		return fUseAda2005.getSelection();
	}

	public boolean isForeignBuilder()
	{
		// An empty name also counts as foreign here. Example: "powerpc-elf-gnatmake" is not
		// foreign, while "make" or "gprmake" is, because neither ends with a suffix that
		// isGNATProBuilder accepts.
		return !isGNATProBuilder(builderName);
	}

	public String getForeignBuildCommand()
	{
		return foreignBuildCommand;
	}

	public String getForeignCleanCommand()
	{
		return foreignCleanCommand;
	}

	public String getForeignAnalyzeCommand()
	{
		return foreignAnalyzeCommand;
	}

	public String getForeignAutoBuildCommand()
	{
		return foreignAutoBuildCommand;
	}

	@Override
	public boolean isPageComplete()
	{
		// Every condition must hold: the page is showing, the unit name passes the Ada identifier
		// check, a builder is named, and either the builder is gnatmake-style or all four foreign
		// commands are non-empty. When the page is not current it always reports incomplete.
		if (isCurrentPage() && SyntaxUtils.isAdaIdentifier(fmainUnitName)
			&& !builderName.equals("")
			&& (isGNATProBuilder(builderName)
				|| allForeignCommandsEntered()))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	@Override
	public void setVisible(boolean visible)
	{
		super.setVisible(visible);
		// Each time the page is shown, typing starts in the unit name field.
		if (visible) { unitNameWidget.setFocus(); }
	}

	@Override
	public void createControl(Composite parent)
	{
		Composite baseComp = new Composite(parent, SWT.NONE);
		setControl(baseComp);
		GridLayout topLayout = new GridLayout();
		baseComp.setLayout(topLayout);

		// Ada Main Program file check box
		Composite projectComp = new Composite(baseComp, SWT.NONE);
		GridLayout projectLayout = new GridLayout();
		projectLayout.numColumns = 2;
		projectLayout.marginHeight = 0;
		projectLayout.marginWidth = 0;
		projectComp.setLayout(projectLayout);
		projectComp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		GridData maingd = new GridData(GridData.FILL_HORIZONTAL);
		fCreateMainProgramFile = new Button(projectComp, SWT.CHECK);
		fCreateMainProgramFile.setText("Generate file containing Ada main subprogram");
		// The main file is generated by default. The Hello World box starts unchecked and is
		// enabled only while this box is checked.
		fCreateMainProgramFile.setSelection(true);
		maingd = new GridData();
		maingd.horizontalSpan = 2;
		fCreateMainProgramFile.setLayoutData(maingd);

		mainIsHelloWorld = new Button(projectComp, SWT.CHECK);
		mainIsHelloWorld.setText("Generate Ada main subprogram as Hello World application");
		mainIsHelloWorld.setSelection(false);
		maingd = new GridData();
		maingd.horizontalSpan = 2;
		mainIsHelloWorld.setLayoutData(maingd);
		mainIsHelloWorld.setEnabled(fCreateMainProgramFile.getSelection());

		// Keeps the Hello World box enabled only while main file generation is selected. Disabling
		// it does not clear its checked state.
		fCreateMainProgramFile.addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent e) { }

			public void widgetSelected(SelectionEvent e)
			{
				mainIsHelloWorld.setEnabled(
					fCreateMainProgramFile.getSelection());
			}
  		});

		// Ada Main Subprogram Name Widget
		Composite locationComp = new Composite(baseComp, SWT.NONE);
		GridLayout locationLayout = new GridLayout();
		locationLayout.numColumns = 2;
		locationLayout.marginHeight = 1;
		locationLayout.marginWidth = 1;
		locationComp.setLayout(locationLayout);

		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		locationComp.setLayoutData(gd);

		Label mainUnitLabel = new Label(locationComp, SWT.NONE);
		mainUnitLabel.setText("Name of the Ada main subprogram unit"
							  + " (not the file name):");
		gd = new GridData();
		gd.horizontalSpan = 2;
		mainUnitLabel.setLayoutData(gd);

		unitNameWidget = new Text(locationComp, SWT.SINGLE | SWT.BORDER);
		unitNameWidget.addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent e)
			{
				// The name is trimmed, so leading or trailing blanks do not fail the identifier
				// check.
				fmainUnitName = ((Text)e.getSource()).getText().trim();

				// An empty field clears the message instead of showing an error, so a blank field
				// is not flagged while the user has yet to type.
				if (fmainUnitName.equals(""))
				{
					setErrorMessage(null);
				}
				else if (!SyntaxUtils.isAdaIdentifier(fmainUnitName))
				{
					setErrorMessage("Main subprogram names must conform to "
									+ "Ada identifier rules");
				}
				else
				{
					setErrorMessage(null);
				}

				// updateButtons makes the wizard call isPageComplete again. The guard skips this
				// while another page is showing.
				if (isCurrentPage()) { getContainer().updateButtons(); }
			}
		});

		gd = new GridData(GridData.FILL_HORIZONTAL);
		unitNameWidget.setLayoutData(gd);

		// Ada 2005 check box
		fUseAda2005 = new Button(locationComp, SWT.CHECK);
		fUseAda2005.setText("Build using Ada 2005");
		fUseAda2005.setSelection(false);
		maingd = new GridData();
		maingd.horizontalSpan = 2;
		maingd.verticalIndent = 30;
		fUseAda2005.setLayoutData(maingd);

		Label toolNameLabel = new Label(locationComp, SWT.NONE);
		toolNameLabel.setText("Name of the Ada toolchain:");
		gd = new GridData();
		gd.horizontalSpan = 2;
		gd.verticalIndent = 5;
		toolNameLabel.setLayoutData(gd);

		// Combo box for builder selection:
		final Combo toolName = new Combo(baseComp, SWT.DROP_DOWN);
		toolName.add("gnatmake");
		toolName.add("gnaampmake");
		toolName.add("erc32-elf-gnatmake");
		toolName.add("leon-elf-gnatmake");
		toolName.add("powerpc-elf-gnatmake");
		toolName.add("powerpc-elf-lynxos-gnatmake");
		toolName.add("powerpc-xcoff-lynxos-gnatmake");
		// The prompt is set before the modify listener is attached, so it never reaches
		// builderName, which stays empty until the user edits or picks a name.
		toolName.setText("select or enter a builder name");

		toolName.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e)
			{
				builderName = toolName.getText().trim();

				// The command fields are usable only for a non-empty name that isGNATProBuilder
				// rejects. For example, typing "make" enables them and typing "leon-elf-gnatmake"
				// disables them again. Text already in them is kept either way.
				if ((builderName.equals("")) || (isGNATProBuilder(builderName)))
				{
					disableForeignCommandEntries();
				}
				else
				{
					enableForeignCommandEntries();
				}

				if (isCurrentPage())
				{
					getContainer().updateButtons();
				}
			}
		});

		toolName.addSelectionListener(new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e)
			{
				// Any list choice names a gnatmake-style builder, so the command fields are
				// disabled without testing the name.
				builderName = toolName.getText();
				disableForeignCommandEntries();

				if (isCurrentPage())
				{
					getContainer().updateButtons();
				}
			}
			});

			toolName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			toolName.setEnabled(true);

			Label buildCommandLabel = new Label(baseComp, SWT.NONE);
			buildCommandLabel.setText("The complete command to do a full build:");
			gd = new GridData();
			gd.horizontalSpan = 2;
			buildCommandLabel.setLayoutData(gd);

			buildCommandWidget = new Text(baseComp, SWT.SINGLE | SWT.BORDER);
			buildCommandWidget.addModifyListener(new ModifyListener() {

				public void modifyText(ModifyEvent e)
				{
					foreignBuildCommand = ((Text)e.getSource()).getText().trim();

					if (isCurrentPage()) { getContainer().updateButtons(); }
				}
			});

			gd = new GridData(GridData.FILL_HORIZONTAL);
			buildCommandWidget.setLayoutData(gd);
			// Starts disabled. Only the combo's modify listener enables the four command fields,
			// and only for a foreign builder.
			buildCommandWidget.setEnabled(false);

			Label cleanCommandLabel = new Label(baseComp, SWT.NONE);
			cleanCommandLabel.setText("The complete command to clean a project:");
			gd = new GridData();
			gd.horizontalSpan = 2;
			buildCommandLabel.setLayoutData(gd);

			cleanCommandWidget = new Text(baseComp, SWT.SINGLE | SWT.BORDER);
			cleanCommandWidget.addModifyListener(new ModifyListener() {

				public void modifyText(ModifyEvent e)
				{
					foreignCleanCommand = ((Text)e.getSource()).getText().trim();

					if (isCurrentPage()) { getContainer().updateButtons(); }
				}
			});

			gd = new GridData(GridData.FILL_HORIZONTAL);
			cleanCommandWidget.setLayoutData(gd);
			cleanCommandWidget.setEnabled(false);

			Label analyzeCommandLabel = new Label(baseComp, SWT.NONE);
			analyzeCommandLabel.setText("The complete command to analyze all sources:");
			gd = new GridData();
			gd.horizontalSpan = 2;
			analyzeCommandLabel.setLayoutData(gd);

			analyzeCommandWidget = new Text(baseComp, SWT.SINGLE | SWT.BORDER);
			analyzeCommandWidget.addModifyListener(new ModifyListener() {

				public void modifyText(ModifyEvent e)
				{
					foreignAnalyzeCommand = ((Text)e.getSource()).getText().trim();

					if (isCurrentPage()) { getContainer().updateButtons(); }
				}
			});

			gd = new GridData(GridData.FILL_HORIZONTAL);
			analyzeCommandWidget.setLayoutData(gd);
			analyzeCommandWidget.setEnabled(false);

			Label autoBuildCommandLabel = new Label(baseComp, SWT.NONE);
			autoBuildCommandLabel.setText("The complete command to analyze changed sources:");
			gd = new GridData();
			gd.horizontalSpan = 2;
			autoBuildCommandLabel.setLayoutData(gd);

			autoBuildCommandWidget = new Text(baseComp, SWT.SINGLE | SWT.BORDER);
			autoBuildCommandWidget.addModifyListener(new ModifyListener() {

				public void modifyText(ModifyEvent e)
				{
					foreignAutoBuildCommand = ((Text)e.getSource()).getText().trim();

					if (isCurrentPage()) { getContainer().updateButtons(); }
				}
			});

			gd = new GridData(GridData.FILL_HORIZONTAL);
			autoBuildCommandWidget.setLayoutData(gd);
			autoBuildCommandWidget.setEnabled(false);

	}

	// Implementation Details

	protected void enableForeignCommandEntries()
	{
		buildCommandWidget.setEnabled(true);
		cleanCommandWidget.setEnabled(true);
		analyzeCommandWidget.setEnabled(true);
		autoBuildCommandWidget.setEnabled(true);
	}

	protected void disableForeignCommandEntries()
	{
		buildCommandWidget.setEnabled(false);
		cleanCommandWidget.setEnabled(false);
		analyzeCommandWidget.setEnabled(false);
		autoBuildCommandWidget.setEnabled(false);
	}

	protected boolean isGNATProBuilder(String input)
	{
		// Case-insensitive suffix match, so prefixed names such as "powerpc-elf-gnatmake" and
		// spellings like "GNATMAKE" both count.
		if (input.toLowerCase().endsWith("gnatmake"))    { return true; }
		if (input.toLowerCase().endsWith("gnaampmake")) { return true; }
		return false;
	}

	protected boolean allForeignCommandsEntered()
	{
		// True only when all four commands are non-empty. The listeners trim the values, so
		// whitespace alone counts as empty.
		if (foreignBuildCommand.equals(""))    { return false; }
		if (foreignCleanCommand.equals(""))    { return false; }
		if (foreignAnalyzeCommand.equals(""))  { return false; }
		if (foreignAutoBuildCommand.equals("")){ return false; }

		return true;
	}
}
