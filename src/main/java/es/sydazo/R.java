package es.sydazo;

public final class R {

	private R() {}

	public static final class array {

		private array() {}

		public static int colores_graficos = 2130903040;

		public static int rol = 2130903041;
	}

	public static final class color {

		private color() {}

		public static int alert_red = 2131099675;

		public static int black = 2131099682;

		public static int darkblue = 2131099712;

		public static int divider_color = 2131099755;

		public static int dropdown_menu_background = 2131099756;

		public static int gray = 2131099761;

		public static int ic_launcher_background = 2131099764;

		public static int legendBackground = 2131099765;

		public static int legendText = 2131099766;

		public static int leyendAbisopelagica = 2131099767;

		public static int leyendBatipelatica = 2131099768;

		public static int leyendEpipelagica = 2131099769;

		public static int leyendHadopelagica = 2131099770;

		public static int leyendMesopelagica = 2131099771;

		public static int lightgray = 2131099772;

		public static int mediumblue = 2131100372;

		public static int moredarkblue = 2131100373;

		public static int mtrl_textinput_default_box_stroke_color = 2131100424;

		public static int softblue = 2131100445;

		public static int transparent = 2131100454;

		public static int vividblue = 2131100455;

		public static int white = 2131100456;
	}

	public static final class drawable {

		private drawable() {}

		public static int abisomarker = 2131230839;

		public static int batimarker = 2131230842;

		public static int cancel_24px = 2131230851;

		public static int dropdown_bg_filled = 2131230876;

		public static int dropdown_bg_outlined = 2131230877;

		public static int edit_24px = 2131230878;

		public static int epimarker = 2131230879;

		public static int hadomarker = 2131230882;

		public static int ic_close = 2131230892;

		public static int ic_help = 2131230893;

		public static int ic_launcher_background = 2131230895;

		public static int ic_launcher_foreground = 2131230896;

		public static int ic_layers = 2131230897;

		public static int ic_layers_clear = 2131230898;

		public static int ic_location = 2131230899;

		public static int ic_pan = 2131230908;

		public static int ic_pinch_zoom = 2131230911;

		public static int ic_show_map = 2131230913;

		public static int ic_stadistics = 2131230914;

		public static int ic_stat_name = 2131230915;

		public static int legend_background = 2131230917;

		public static int lock_24px = 2131230918;

		public static int lock_reset_24px = 2131230919;

		public static int loginfondo = 2131230920;

		public static int loginlogo = 2131230921;

		public static int loginlogo_oscuro = 2131230922;

		public static int logout_24px = 2131230923;

		public static int logout_48px = 2131230924;

		public static int mail_24px = 2131230936;

		public static int mesomarker = 2131230947;

		public static int outline_explore_24 = 2131230999;

		public static int popup_background = 2131231000;

		public static int roundcorner = 2131231001;

		public static int stadistics = 2131231002;

		public static int stylus_24px = 2131231003;
	}

	public static final class id {

		private id() {}

		public static int LinearLayout_RegistrarObservacion_CompletarObservacion = 2131296261;

		public static int ScrollView_RegistrarEspecieObservacion = 2131296269;

		public static int ScrollView_RegistrarObservacion = 2131296270;

		public static int actvBuscarEspecieClase = 2131296329;

		public static int actvBuscarEspecieEspecie = 2131296330;

		public static int actvBuscarEspecieFamilia = 2131296331;

		public static int actvBuscarEspecieFilo = 2131296332;

		public static int actvBuscarEspecieGenero = 2131296333;

		public static int actvBuscarEspecieOrden = 2131296334;

		public static int actvRegistrarEspecieObservacion_Clase = 2131296335;

		public static int actvRegistrarEspecieObservacion_Especie = 2131296336;

		public static int actvRegistrarEspecieObservacion_Familia = 2131296337;

		public static int actvRegistrarEspecieObservacion_Filo = 2131296338;

		public static int actvRegistrarEspecieObservacion_Genero = 2131296339;

		public static int actvRegistrarEspecieObservacion_Latitud = 2131296340;

		public static int actvRegistrarEspecieObservacion_Longitud = 2131296341;

		public static int actvRegistrarEspecieObservacion_Orden = 2131296342;

		public static int actvRegistrarEspecieObservacion_Profundidad = 2131296343;

		public static int actvRegistrarEspecieObservacion_Region = 2131296344;

		public static int actvRegistrarObservacion_Especie = 2131296345;

		public static int autoCompleteTextView = 2131296363;

		public static int barChartClasesPorFilo = 2131296366;

		public static int barChartProfundidad = 2131296367;

		public static int barChartUsuarios = 2131296368;

		public static int btnBuscarEspecie = 2131296385;

		public static int btnCerrarSesion = 2131296386;

		public static int btnCompletarObservaciones = 2131296387;

		public static int btnDetalleObservacion_GeneraPDF = 2131296388;

		public static int btnEliminar = 2131296389;

		public static int btnExportar = 2131296390;

		public static int btnGuardaRol = 2131296391;

		public static int btnInfo = 2131296392;

		public static int btnLogin = 2131296393;

		public static int btnRegister = 2131296394;

		public static int btnRegistrarEspecieObservacion_Cancelar = 2131296395;

		public static int btnRegistrarEspecieObservacion_Registrar = 2131296396;

		public static int btnRegistrarEspecieObservacion_SeleccionarImagen = 2131296397;

		public static int btnRegistrarObservacion = 2131296398;

		public static int btnRegistrarObservacion_Cancelar = 2131296399;

		public static int btnRegistrarObservacion_Registrar = 2131296400;

		public static int btnRegistrarObservacion_SeleccionarImagen = 2131296401;

		public static int btnReminder = 2131296402;

		public static int btnShowLegend = 2131296403;

		public static int btnShowStadistics = 2131296404;

		public static int btnVerMapa = 2131296405;

		public static int etRegistrarObservacion_Latitud = 2131296489;

		public static int etRegistrarObservacion_Longitud = 2131296490;

		public static int etRegistrarObservacion_Profundidad = 2131296491;

		public static int etRegistrarObservacion_Region = 2131296492;

		public static int imgSpecie = 2131296537;

		public static int imgUser = 2131296538;

		public static int item_legend_layout = 2131296546;

		public static int ivDetalleObservacion_Imagen = 2131296548;

		public static int ivImgProfile = 2131296549;

		public static int ivItemResultado_Imagen = 2131296550;

		public static int ivLogo = 2131296551;

		public static int layoutDatosObservacion = 2131296556;

		public static int leyenda_abisopelagica = 2131296560;

		public static int leyenda_batipelatica = 2131296561;

		public static int leyenda_epipelagica = 2131296562;

		public static int leyenda_hadopelagica = 2131296563;

		public static int leyenda_mesopelagica = 2131296564;

		public static int leyenda_titulo = 2131296565;

		public static int listView = 2131296571;

		public static int lyText = 2131296573;

		public static int main = 2131296575;

		public static int map = 2131296576;

		public static int materialCardView = 2131296581;

		public static int pbDetalleObservacion_ImagenProgressBar = 2131296684;

		public static int pbImagenZoom_ImagenProgressBar = 2131296685;

		public static int pbItemResultadoBusqueda_ImagenProgressBar = 2131296686;

		public static int pbMapsVentanaEspecie = 2131296687;

		public static int pbRegistrarEspecieObservacion_ProgressBar = 2131296688;

		public static int pbRegistrarObservacion_ProgressBar = 2131296689;

		public static int pieChartEspecies = 2131296692;

		public static int progressBar = 2131296697;

		public static int pvImagenZoomActivity_photoView = 2131296700;

		public static int radarChartFiloProfundidad = 2131296701;

		public static int recyclerViewObservaciones = 2131296705;

		public static int textViewRoles = 2131296798;

		public static int tietApellido = 2131296808;

		public static int tietConfirmPassword = 2131296809;

		public static int tietEmail = 2131296810;

		public static int tietNombre = 2131296811;

		public static int tietPassword = 2131296812;

		public static int tilApellido = 2131296813;

		public static int tilBuscarEspecieClase = 2131296814;

		public static int tilBuscarEspecieEspecie = 2131296815;

		public static int tilBuscarEspecieFamilia = 2131296816;

		public static int tilBuscarEspecieFilo = 2131296817;

		public static int tilBuscarEspecieGenero = 2131296818;

		public static int tilBuscarEspecieOrden = 2131296819;

		public static int tilConfirmPassword = 2131296820;

		public static int tilEmail = 2131296821;

		public static int tilNombre = 2131296822;

		public static int tilPassword = 2131296823;

		public static int tilRegistrarEspecieObservacion_Clase = 2131296824;

		public static int tilRegistrarEspecieObservacion_Especie = 2131296825;

		public static int tilRegistrarEspecieObservacion_Familia = 2131296826;

		public static int tilRegistrarEspecieObservacion_Filo = 2131296827;

		public static int tilRegistrarEspecieObservacion_Genero = 2131296828;

		public static int tilRegistrarEspecieObservacion_Latitud = 2131296829;

		public static int tilRegistrarEspecieObservacion_Longitud = 2131296830;

		public static int tilRegistrarEspecieObservacion_Orden = 2131296831;

		public static int tilRegistrarEspecieObservacion_Profundidad = 2131296832;

		public static int tilRegistrarEspecieObservacion_Region = 2131296833;

		public static int tilRegistrarObservacion_BusquedaEspecie = 2131296834;

		public static int tilRegistrarObservacion_Latitud = 2131296835;

		public static int tilRegistrarObservacion_Longitud = 2131296836;

		public static int tilRegistrarObservacion_Profundidad = 2131296837;

		public static int tilRegistrarObservacion_Region = 2131296838;

		public static int tilRolDropDown = 2131296839;

		public static int tvDetalleObservacion_EtiquetaClase = 2131296859;

		public static int tvDetalleObservacion_EtiquetaEspecie = 2131296860;

		public static int tvDetalleObservacion_EtiquetaFamilia = 2131296861;

		public static int tvDetalleObservacion_EtiquetaFilo = 2131296862;

		public static int tvDetalleObservacion_EtiquetaGenero = 2131296863;

		public static int tvDetalleObservacion_EtiquetaLatitud = 2131296864;

		public static int tvDetalleObservacion_EtiquetaLongitud = 2131296865;

		public static int tvDetalleObservacion_EtiquetaOrden = 2131296866;

		public static int tvDetalleObservacion_EtiquetaProfundidad = 2131296867;

		public static int tvDetalleObservacion_EtiquetaRegion = 2131296868;

		public static int tvDetalleObservacion_MuestraClase = 2131296869;

		public static int tvDetalleObservacion_MuestraEspecie = 2131296870;

		public static int tvDetalleObservacion_MuestraFamilia = 2131296871;

		public static int tvDetalleObservacion_MuestraFilo = 2131296872;

		public static int tvDetalleObservacion_MuestraGenero = 2131296873;

		public static int tvDetalleObservacion_MuestraLatitud = 2131296874;

		public static int tvDetalleObservacion_MuestraLongitud = 2131296875;

		public static int tvDetalleObservacion_MuestraOrden = 2131296876;

		public static int tvDetalleObservacion_MuestraProfundidad = 2131296877;

		public static int tvDetalleObservacion_MuestraRegion = 2131296878;

		public static int tvDetalleObservacion_TituloEspecie = 2131296879;

		public static int tvHello = 2131296880;

		public static int tvItemResultado_Especie = 2131296881;

		public static int tvItemResultado_Profundidad = 2131296882;

		public static int tvItemResultado_Region = 2131296883;

		public static int tvNombreCompleto = 2131296884;

		public static int tvRegistrarEspecieObservacion_EstadoSeleccionImagen = 2131296885;

		public static int tvRegistrarEspecieObservacion_TituloSeleccionImagen = 2131296886;

		public static int tvRegistrarObservacion_EstadoSeleccionImagen = 2131296887;

		public static int tvRegistrarObservacion_TituloSeleccionImagen = 2131296888;

		public static int tvRol = 2131296889;

		public static int tvUserName = 2131296890;

		public static int txtDistribucionEspecies = 2131296891;

		public static int txtEspecie = 2131296892;

		public static int txtFiloProfundidad = 2131296893;

		public static int txtLatitud = 2131296894;

		public static int txtLongitud = 2131296895;

		public static int txtProfundidad = 2131296896;

		public static int txtRegistroEspecies = 2131296897;

		public static int txtRegistroProfundidad = 2131296898;

		public static int txtRegistroUser = 2131296899;

		public static int txtTotalObservaciones = 2131296900;

		public static int txtUser = 2131296901;

		public static int verMapa = 2131296907;

		public static int vpFichaActivity_Observaciones = 2131296917;
	}

	public static final class layout {

		private layout() {}

		public static int activity_admin_user = 2131492892;

		public static int activity_buscar_especie = 2131492893;

		public static int activity_estadisticas = 2131492894;

		public static int activity_ficha = 2131492895;

		public static int activity_imagen_zoom = 2131492896;

		public static int activity_list_user = 2131492897;

		public static int activity_login = 2131492898;

		public static int activity_main = 2131492899;

		public static int activity_maps = 2131492900;

		public static int activity_register = 2131492901;

		public static int activity_registrar_especie_observacion = 2131492902;

		public static int activity_registrar_observacion = 2131492903;

		public static int activity_resultado_busqueda = 2131492904;

		public static int dialog_instructions = 2131492923;

		public static int drop_down_item = 2131492924;

		public static int fragment_detalle_observacion = 2131492925;

		public static int item_legend_layout = 2131492928;

		public static int item_maps_ventana_especie = 2131492929;

		public static int item_resultado_busqueda = 2131492930;

		public static int item_user = 2131492931;
	}

	public static final class mipmap {

		private mipmap() {}

		public static int ic_launcher = 2131623936;

		public static int ic_launcher_round = 2131623937;
	}

	public static final class raw {

		private raw() {}

		public static int map_style = 2131755009;
	}

	public static final class string {

		private string() {}

		public static int Clase = 2131820544;

		public static int Especie = 2131820545;

		public static int Familia = 2131820546;

		public static int Filo = 2131820547;

		public static int Genero = 2131820548;

		public static int Imagen = 2131820549;

		public static int IntroduceEspecie = 2131820550;

		public static int Latitud = 2131820551;

		public static int Longitud = 2131820552;

		public static int NoImangenSeleccionada = 2131820553;

		public static int Orden = 2131820554;

		public static int Profundidad = 2131820555;

		public static int Region = 2131820556;

		public static int Seleccionada = 2131820557;

		public static int abisopelágica = 2131820585;

		public static int app_name = 2131820589;

		public static int batipelágica = 2131820591;

		public static int btnBuscar = 2131820598;

		public static int btnCancelar = 2131820599;

		public static int btnCompletarObservacion = 2131820600;

		public static int btnRegistrar = 2131820601;

		public static int btnSeleccionarImagen = 2131820602;

		public static int confirmUserDataDeleteDialogAsk = 2131820632;

		public static int defaultImg = 2131820634;

		public static int defaultRol = 2131820635;

		public static int dialogMensaje_RegistrarEspecieObservacion = 2131820636;

		public static int dialogMensaje_RegistrarEspecie_Existe = 2131820637;

		public static int dialogMensaje_RegistrarEspecie_NoExiste = 2131820638;

		public static int dialogMensaje_RegistrarObservacion = 2131820639;

		public static int dialogNegativeButton_RegistrarEspecie = 2131820640;

		public static int dialogPositiveButton_RegistrarEspecie = 2131820641;

		public static int dialogPositiveButton_RegistrarEspecieObservacion = 2131820642;

		public static int dialogPositiveButton_RegistrarObservacion = 2131820643;

		public static int dialogTitulo_RegistrarEspecie = 2131820644;

		public static int dialogTitulo_RegistrarEspecieObservacion = 2131820645;

		public static int dialogTitulo_RegistrarObservacion = 2131820646;

		public static int emailInUseDialogMsg = 2131820647;

		public static int epipelagica = 2131820648;

		public static int errorDialogTitle = 2131820649;

		public static int errorEmptyField = 2131820650;

		public static int errorGettingUsers = 2131820651;

		public static int errorInvalidNumber = 2131820842;

		public static int errorLoginDialogMsg = 2131820652;

		public static int errorLoginDialogTitle = 2131820653;

		public static int errorMailEmpty = 2131820654;

		public static int errorMailNotValid = 2131820655;

		public static int errorPassLength = 2131820656;

		public static int errorPassNotMatch = 2131820657;

		public static int errorRecoveryEmailDialogMsg = 2131820658;

		public static int errorRegisterDialogButton = 2131820659;

		public static int errorRegisterDialogMsg = 2131820660;

		public static int errorRegisterDialogTitle = 2131820661;

		public static int especie = 2131820664;

		public static int gcm_defaultSenderId = 2131820671;

		public static int google_api_key = 2131820672;

		public static int google_app_id = 2131820673;

		public static int google_crash_reporting_api_key = 2131820674;

		public static int google_maps_key = 2131820675;

		public static int google_storage_bucket = 2131820676;

		public static int grafico1_descripcion = 2131820677;

		public static int grafico1_titulo = 2131820678;

		public static int grafico2_descripcion = 2131820679;

		public static int grafico2_titulo = 2131820680;

		public static int grafico3_descripcion = 2131820681;

		public static int grafico3_titulo = 2131820682;

		public static int grafico4_descripcion = 2131820683;

		public static int grafico4_titulo = 2131820684;

		public static int grafico5_descripcion = 2131820685;

		public static int grafico5_titulo = 2131820686;

		public static int hadopelágica = 2131820687;

		public static int hello = 2131820688;

		public static int infoUserDataDeleteDialogMsg = 2131820691;

		public static int instruction_legend = 2131820692;

		public static int instruction_location = 2131820693;

		public static int instruction_pan = 2131820694;

		public static int instruction_stadistics = 2131820695;

		public static int instruction_zoom = 2131820696;

		public static int invalidCredentialsDialogMsg = 2131820697;

		public static int invalidEmailDialogMsg = 2131820698;

		public static int invalidUserDialogMsg = 2131820699;

		public static int investigador = 2131820700;

		public static int latitud = 2131820702;

		public static int longitud = 2131820703;

		public static int mesopelágica = 2131820742;

		public static int networkErrorDialogMsg = 2131820805;

		public static int profundidad = 2131820811;

		public static int profundidades = 2131820812;

		public static int project_id = 2131820813;

		public static int reporte_sydazo = 2131820814;

		public static int title_activity_maps = 2131820822;

		public static int toastErrorCargarImagen = 2131820823;

		public static int toastErrorCargarImagen_ResultadoBusqueda = 2131820824;

		public static int toastErrorDatosUsuario_RegistrarEspecieObservacion = 2131820825;

		public static int toastErrorDatosUsuario_RegistrarObservacion = 2131820826;

		public static int toastErrorLogin = 2131820827;

		public static int toastErrorObtenerEspecies = 2131820828;

		public static int toastErrorObtenerObservaciones = 2131820829;

		public static int toastErrorRegister = 2131820830;

		public static int toastErrorRegistrarEspecieObservacion = 2131820831;

		public static int toastErrorRegistrarObservacion = 2131820832;

		public static int toastErrorUpdateRol = 2131820843;

		public static int toastErrorUserDataDelete = 2131820833;

		public static int toastImagenNoSeleccionada_RegistrarEspecieObservacion = 2131820834;

		public static int toastImagenNoSeleccionada_RegistrarObservacion = 2131820835;

		public static int toastSendRecoveryMail = 2131820836;

		public static int toastSuccesfulRegister = 2131820837;

		public static int toastSuccessUserDataDelete = 2131820838;

		public static int tooManyRequestsDialogMsg = 2131820839;

		public static int userNotFoundDialogMsg = 2131820840;

		public static int warningDialogTitle = 2131820841;
	}

	public static final class style {

		private style() {}

		public static int Base_Theme_SydaZo = 2131886200;

		public static int CardDescriptionStyle = 2131886368;

		public static int CardTitleStyle = 2131886369;

		public static int DetailTitleStyle = 2131886373;

		public static int LegendTextStyle = 2131886374;

		public static int LegendTitleStyle = 2131886375;

		public static int MaterialDividerStyle = 2131886396;

		public static int Theme_SydaZo = 2131886716;

		public static int Widget_App_AutoCompleteTextView = 2131886831;

		public static int Widget_App_Danger_Button = 2131886832;

		public static int Widget_App_Login_Button = 2131886833;

		public static int Widget_App_Primary_Button = 2131886834;

		public static int Widget_App_Secondary_Button = 2131886835;

		public static int Widget_App_TextInputEditText_FilledBox = 2131886836;

		public static int Widget_App_TextInputEditText_FilledBox_ExposedDropdownMenu = 2131886837;

		public static int Widget_App_TextInputEditText_OutlinedBox = 2131886838;

		public static int Widget_App_TextInputLayout_FilledBox = 2131886839;

		public static int Widget_App_TextInputLayout_OutlinedBox = 2131886840;
	}

	public static final class transition {

		private transition() {}

		public static int change_image_transform = 2132017152;

		public static int explode = 2132017153;

		public static int explode_fade_in = 2132017154;

		public static int explode_fade_out = 2132017155;

		public static int fade = 2132017156;
	}

	public static final class xml {

		private xml() {}

		public static int backup_rules = 2132082688;

		public static int data_extraction_rules = 2132082689;

		public static int file_paths = 2132082690;
	}
}
