#!/usr/bin/env bash
# Starts the API server stand-in (ApiServer.java) afresh from seed.json, or stops it with "stop";
# either ends the server that this script started before (its pid is kept in .run/server.pid).
# Makes its self-signed certificate for the app's host names and the trust store the app's JVMs
# are given (-Djavax.net.ssl.trustStore), then waits until ports 80, 443 and 8088 answer.
# Its output, the SMS codes included, goes to .run/server.log.
set -e
here=$(cd "$(dirname "$0")" && pwd)
run="$here/.run"
mkdir -p "$run"
if [ -f "$run/server.pid" ]; then
  kill "$(cat "$run/server.pid")" 2>/dev/null && sleep 0.5
  rm -f "$run/server.pid"
fi
[ "$1" = stop ] && exit 0
if [ ! -f "$run/truststore.p12" ]; then
  names=$(sed -n 's/^127\.0\.0\.1 *//p' "$here/../hosts" | tr ' ' '\n' | sed 's/^/dns:/' | paste -sd,)
  keytool -genkeypair -alias api -keyalg RSA -keysize 2048 -validity 3650 -dname CN=www.carservice.example \
    -ext "SAN=$names" -keystore "$run/server.p12" -storetype PKCS12 -storepass changeit -keypass changeit >/dev/null 2>&1
  keytool -exportcert -rfc -alias api -keystore "$run/server.p12" -storepass changeit -file "$run/server.crt" >/dev/null 2>&1
  keytool -importcert -noprompt -alias api -file "$run/server.crt" -keystore "$run/truststore.p12" \
    -storetype PKCS12 -storepass changeit >/dev/null 2>&1
fi
nohup java "$here/ApiServer.java" "$here/seed.json" "$run/server.p12" changeit >"$run/server.log" 2>&1 &
echo $! >"$run/server.pid"
for _ in $(seq 1 150); do
  if (exec 3<>/dev/tcp/127.0.0.1/80) 2>/dev/null && (exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null \
     && (exec 3<>/dev/tcp/127.0.0.1/8088) 2>/dev/null; then
    exit 0
  fi
  sleep 0.2
done
echo "api server did not start:" >&2
cat "$run/server.log" >&2
exit 1
